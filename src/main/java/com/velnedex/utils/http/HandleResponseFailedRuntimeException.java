/*
 * An unchecked exception type with no fields or message of its own.
 */
package com.velnedex.utils.http;

public class HandleResponseFailedRuntimeException extends RuntimeException
{
}
