/*
 * Buffers analytics events in a local JSON file and hands them out in batches. writeEvent appends
 * a comma and one event object through a Json writer opened in append mode. getEventsBatch reads
 * the whole file, turns the leading comma into '[' and closes it with ']', remembering how many
 * characters it read. After sending, trimSentEvents rewrites the file with only what arrived
 * since, so it must follow getEventsBatch. When local storage is unavailable, file, json and
 * fileContent stay null, and canWrite and hasContent report false.
 */
package com.velnedex.vanEvents;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.SerializationException;

import java.io.Closeable;
import java.io.FileWriter;
import java.io.IOException;

import game.core.FirebaseLogs;

public class VANFileHandler implements Closeable
{
    public static final String TAG = "VANFileHandler";
    private final String FILE_NAME = "van_events";
    private FileHandle file;
    public boolean isLocalStorageAvailable = false;

    private StringBuilder fileContent;
    private Json json;
    /**
     * Characters handed out by the last getEventsBatch. trimSentEvents drops that many leading
     * characters and then sets this back to 0.
     */
    private int sentContentLength = 0;
    private long fileLengthCached = -1;
    /**
     * canWrite refuses once the file reaches this size.
     */
    public final int MAX_FILE_SIZE_KB = 10240;//10 MB in kb

    public VANFileHandler()
    {
        isLocalStorageAvailable = Gdx.files.isLocalStorageAvailable();

        if (isLocalStorageAvailable)
        {
            isLocalStorageAvailable = true;
            file = Gdx.files.local(FILE_NAME + ".json");
            fileContent = new StringBuilder();

            json = new Json();
            json.setOutputType(JsonWriter.OutputType.json);
            try
            {
                // Append mode keeps events stored by earlier runs in the file. If opening fails,
                // only an error is logged.
                json.setWriter(new FileWriter(file.file(), true));
            }
            catch (IOException e)
            {
                Gdx.app.error(TAG, "failed creation: " + e, e);
            }
        }
    }

    /**
     * Returns false when any step fails. It then reports to Firebase logs and through VANSystem,
     * pops the writer's open object and flushes, so the partly written event gets its closing
     * brace.
     */
    public boolean writeEvent(VANEvent event)
    {
        try
        {
            prepareForWriting();
            json.writeObjectStart();
            json.writeFields(event);
            json.writeObjectEnd();
            // Flushing makes each event reach the file at once, so file.length and readString see
            // it.
            json.getWriter().flush();
        }
        catch (Exception ex)
        {
            try
            {
                FirebaseLogs.logger.logException(new SerializationException("failed writing: " + event.getName(), ex));
                VANSystem.getInstance().sendVanEventToFirebase(event.getName(), event.id, "io_wr_fail");

                json.getWriter().pop();
                json.getWriter().flush();
            }
            catch (Exception ioException)
            {
                FirebaseLogs.logger.logException(new SerializationException("failed closing: " + event.getName(), ioException));
                VANSystem.getInstance().sendVanEventToFirebase(event.getName(), event.id, "io_close_fail");
            }
            FirebaseLogs.logger.logException(ex);
            // Sent on every failure, after the io_wr_fail report and any io_close_fail report.
            VANSystem.getInstance().sendVanEventToFirebase(event.getName(), event.id, "no_cach_fail_wr");
            return false;
        }
        return true;
    }

    private void prepareForWriting() //every event is prefixed by a comma; getEventsBatch turns the first one into '['
    {
        try
        {
            json.getWriter().append(",");
        }
        catch (IOException e)
        {
            Gdx.app.error(TAG, "failed prepering for writing", e);
            e.printStackTrace();
        }
    }

    /**
     * Compares the file size in bytes with the JVM's free heap before the whole file is read into
     * memory.
     */
    public boolean hasEnoughMem()
    {
        //avoid crashes or oom
        long needMem = file.length();//IN BYTES
        long availableMem = Runtime.getRuntime().freeMemory();
        return availableMem > needMem;
    }

    /**
     * Bytes divided by 1024: 5120 bytes gives 5.0.
     */
    public float getFileSizeKb()
    {
        return file.length() / 1024f;
    }

    public boolean canWrite()
    {
        return isLocalStorageAvailable
                && getFileSizeKb() < MAX_FILE_SIZE_KB
                ;
    }

    public boolean hasContent()
    {
        return isLocalStorageAvailable && file.length() > 0;
    }

    /**
     * The file must be non-empty and start with the comma written by prepareForWriting, because
     * setCharAt(0) replaces the first character. For example, ,{a},{b} becomes [{a},{b}].
     */
    public String getEventsBatch()
    {
        fileContent.setLength(0);

        fileContent.append(file.readString());
        // Recorded before the brackets are added, so it counts exactly the characters read from
        // the file.
        sentContentLength = fileContent.length();
        fileContent.setCharAt(0, '[');
        fileContent.append("]");

        return fileContent.toString();
    }

    /**
     * Events written after getEventsBatch lie past sentContentLength. They are kept together with
     * their leading comma, so the next batch still converts correctly. If nothing new was written,
     * the file is left empty.
     */
    public void trimSentEvents()
    {
        try
        {
            //load updated content
            fileContent.setLength(0);
            fileContent.append(file.readString());

            // Opening without append truncates the file. This writer stays in use for later
            // writeEvent calls, which continue after the kept text.
            json.setWriter(new FileWriter(file.file(), false));// overwrite with current content
            if (fileContent.length() > sentContentLength)
            {
                json.getWriter().append(fileContent.substring(sentContentLength));
                json.getWriter().flush();
            }
            sentContentLength = 0;
        }
        catch (IOException e)
        {
            Gdx.app.error(TAG, "failed triming", e);
            e.printStackTrace();
        }
    }

    @Override
    public void close() throws IOException
    {
        // Must only be called when local storage was available, since json is otherwise null.
        json.getWriter().close();
    }
}
