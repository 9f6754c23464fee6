/*
 * Builds a text label from an encoded actor name and draws it at the bone-driven group. The
 * constructor drops the name's last four characters and splits the rest on '$' into text with
 * format arguments, a style spec and an optional group name. It then formats the text, resolves a
 * font style and adds the PanelRenderer to the group. drawNode prepares the renderer lazily before
 * its first draw, and setText refits the label and recenters it through layoutLabel.
 */
package app.skeleton;

import app.bones.IntEnum;
import app.ui.FontStyles;
import app.ui.PanelLabel;
import labels.PanelRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

public final class NamedLabel extends ActorHolder {
    public PanelRenderer label = null;
    public float maxHeight = 0.0f;
    public float maxWidth = 0.0f;
    public String groupName;

    public NamedLabel(String name) {
        super(name);
        String[] text;
        FontStyles.Style res = null;
        this.groupName = "SPINE_DEFAULT_GROUP";
        this.visible = true;
        // Example: 'Score$font1!24$hud' plus any four-character ending gives args ['Score'], lb
        // ['font1','24'] and group 'hud'; a name without '$' throws on text[1].
        String content = name.substring(0, name.length() - 4);
        text = content.split("\\$");
        String[] args = text[0].split("!");
        String[] lb = text[1].split("!");

        if(text.length > 2) this.groupName = text[2];

        content = args[0];

        // A second '!' field is a format code: a single character indexes IntEnum.values(3), and a
        // longer code goes through D.
        if(args.length > 1) {
            String code = args[1];
            int in;
            try {
                if(code.length() == 1)
                {
                    int num = Integer.parseInt(code);
                    in = IntEnum.values(3)[num];
                }
                else
                {
                    in = com.applovin.exoplayer2.e.e.g_2.D(code);
                }
            }
            catch(Exception e) {
                // Any parse or lookup failure marks the text with '[error]' and falls back to code
                // 1.
                e.printStackTrace();
                content += "[error]";
                in = 1;
            }

            if(args.length > 2) {
                String[] vs = new String[args.length - 2];
                int i = 0;
                while(i < vs.length) {
                    vs[i] = args[i + 2];
                    ++i;
                }

                content = com.applovin.exoplayer2.e.e.g_2.a(in, content, vs);
            }
            else {
                content = com.applovin.exoplayer2.e.e.g_2.a(in, content);
            }
        }

        // One field reuses a registered style and creates one with size 0 only when the lookup
        // returns the missing marker; two to four fields create a style from name, size, third
        // field and flag.
        if (lb.length == 1)
        {
            FontStyles.Style found = FontStyles.shared.find(lb[0]);
            res = found == FontStyles.missing ? FontStyles.shared.create(lb[0], 0.0f, null, false) : found;
        }
        else if(lb.length == 2)
        {
            res = FontStyles.shared.create(lb[0], Float.valueOf(lb[1]), null, false);
        }
        else if(lb.length == 3)
        {
            res = FontStyles.shared.create(lb[0], Float.valueOf(lb[1]), lb[2], false);
        }
        else if(lb.length == 4)
        {
            res = FontStyles.shared.create(lb[0], Float.valueOf(lb[1]), lb[2], Boolean.valueOf(lb[3]));
        }

        this.label = new PanelRenderer(res, content, this.groupName);
        this.group.setTransform(false);
        this.layoutLabel(0.0f, 0.0f);
        this.group.addActor(this.label);
    }

    @Override
    public final void drawNode(Batch batch) {
        PanelRenderer current = this.label;

        if((Object) current instanceof PanelLabel) {
            PanelLabel panelLabel = (PanelLabel) (Object) current;
            if (!panelLabel.initialized) {
                panelLabel.init(this.groupName);
            }
            this.label.draw(batch, 1.0f);
            this.group.computeMatrix(batch);

            // always ends in a NullPointerException
            throw null;
        }
        else if(current instanceof PanelRenderer) {
            // Setup runs on a draw while the renderer is not ready, using the group name.
            if (!current.ready) {
                current.setup(this.groupName);
            }
            this.label.draw(batch, 1.0f);
            Matrix4 matrix = this.group.computeMatrix(batch);

            // The group matrix is copied into batchTransform only after the draw call above.
            this.label.batchTransform.set(matrix);
        }
        else {
            current.setScale(this.group.getScaleX(), this.group.getScaleY());
            this.layoutLabel(this.group.getX(), this.group.getY());
            this.label.draw(batch, 1.0f);
        }
    }

    @Override
    public final void setTint(float r, float g, float b, float a) {
        this.label.setColor(r, g, b, a);
    }

    public final void setText(CharSequence charSequence) {
        // Text and packed size change only when the new text differs, so unchanged text is not
        // repacked.
        if (!this.label.getText().equals(charSequence)) {
            this.label.setText(charSequence);
            this.label.pack();
        }
        // Fitting applies only to non-empty text with both limits positive; the zero defaults turn
        // it off.
        if (charSequence.length() != 0 && this.maxHeight > 0.0f && this.maxWidth > 0.0f) {
            float capHeight = this.label.getStyle().font.getCapHeight();
            // Example: a width of 200 and a scaled cap height of 20 fitted into 100 by 40 give
            // apply.x 100, so the label scales by 0.5 around its center.
            Vector2 apply = Scaling.fit.apply(this.label.getWidth(), this.label.getFontScaleY() * capHeight, this.maxWidth, this.maxHeight);
            if (apply.x != this.label.getWidth()) {
                float width = apply.x / this.label.getWidth();
                this.label.setOrigin(this.label.getWidth() / 2.0f, this.label.getHeight() / 2.0f);
                this.label.setScale(width);
            }
        }
        this.layoutLabel(0.0f, 0.0f);
    }

    public final void layoutLabel(float x, float y) {
        float lineHeight = this.label.getStyle().font.getLineHeight() * this.label.getFontScaleY();
        float height = this.label.getHeight();
        // Align value 1 centers the label on (x, y), and an origin at its middle makes scaling
        // pivot there.
        this.label.setPosition(x, y, 1);
        this.label.setOrigin(this.label.getWidth() / 2.0f, this.label.getHeight() / 2.0f);
    }
}
