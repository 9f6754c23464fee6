/*
 * Builds scene2d labels from fonts held by FontManager. createScaledLabel is the core: the others
 * forward to it, except createLabel with a font name, which returns a plain TransformableLabel
 * with its colour set in the style. createLocalizedLabel looks up both the text and the font name
 * by one key. fitToWidth shrinks a label afterwards to fit a width.
 */
package game.core;

import app.locale.LocaleBundles;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TransformableBitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TransformableLabel;
import game.ui.FontManager;
import labels.PanelRenderer;

public final class LabelFactory {

    public static PanelRenderer createScaledLabel(CharSequence text, String fontName, Color color, String name) {
        Label.LabelStyle style = new Label.LabelStyle();
        TransformableBitmapFont font = FontManager.instance.getFont(fontName);
        style.font = font;
        PanelRenderer scaledLabel = new PanelRenderer(text, font, color, name);
        // Only a font whose data was not already scaled gets its target scale applied to the
        // label, around alignment 1, the centre in libGDX's Align.
        if (!font.wasDataScaled()) {
            scaledLabel.setOrigin(1);
            scaledLabel.setScale(font.getTargetScale());
        }

        return scaledLabel;
    }

    public static TransformableLabel createLabel(String text, String fontName, Color color) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontManager.instance.getFont(fontName);
        style.fontColor = color;
        return new TransformableLabel(text, style);
    }

    public static PanelRenderer createLocalizedLabel(String key, Color color, String family) {
        LocaleBundles strings = LocaleBundles.instance;
        // The primary string is the text and the secondary string is used as the font name.
        return createScaledLabel(strings.getPrimaryString(key), strings.getSecondaryString(key), color, family);
    }

    /** The other forms callers build a label by: a font label is a scaled one, a key with a colour a localized one. */
    public static PanelRenderer createFontLabel(CharSequence text, String fontName, Color color, String name) {
        return createScaledLabel(text, fontName, color, name);
    }

    public static PanelRenderer createLabel(String key, Color color, String family) {
        return createLocalizedLabel(key, color, family);
    }

    public static void fitToWidth(PanelRenderer label, float maxWidth) {
        // Labels already within maxWidth are left unchanged. A 200-wide label with maxWidth 150 is
        // scaled by 0.75 around its centre. The new scale replaces any earlier one, including a
        // font target scale.
        if (maxWidth < label.getWidth()) {
            float modificator = maxWidth / label.getWidth();
            label.setOrigin(label.getWidth() / 2.0F, label.getHeight() / 2.0F);
            label.setScale(modificator);
        }
    }

}
