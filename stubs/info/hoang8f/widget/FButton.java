// Stand-in for the hoang8f FButton library (not served): a flat Button in buttonColor over a
// shadowColor edge shadowHeight high, with rounded corners; pressed, it sinks onto the shadow. Its
// attributes come through info.hoang8f.a.d, its default sizes through info.hoang8f.a.c.
package info.hoang8f.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import info.hoang8f.a.c;
import info.hoang8f.a.d;

public class FButton extends Button {
    private static final int DEFAULT_BUTTON_COLOR = 0xFF1ABC9C;

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        TypedArray attributes = context.obtainStyledAttributes(attrs, d.FButton);
        int buttonColor = attributes.getColor(d.FButton_buttonColor, DEFAULT_BUTTON_COLOR);
        float[] hsv = new float[3];
        Color.colorToHSV(buttonColor, hsv);
        hsv[2] *= 0.8f;
        int shadowColor = attributes.getColor(d.FButton_shadowColor, Color.HSVToColor(hsv));
        int shadowHeight = attributes.getBoolean(d.FButton_shadowEnabled, true)
                ? attributes.getDimensionPixelSize(d.FButton_shadowHeight,
                        resources.getDimensionPixelSize(c.fbutton_default_shadow_height))
                : 0;
        float cornerRadius = attributes.getDimension(d.FButton_cornerRadius,
                resources.getDimension(c.fbutton_default_conner_radius));
        attributes.recycle();

        StateListDrawable background = new StateListDrawable();
        // The text stays put when pressed, while the library shifts it down by the shadow height.
        background.addState(new int[]{android.R.attr.state_pressed},
                shape(shadowColor, cornerRadius, shadowHeight, 0));
        background.addState(new int[0], new LayerDrawable(new Drawable[]{
                shape(shadowColor, cornerRadius, shadowHeight, 0),
                shape(buttonColor, cornerRadius, 0, shadowHeight)}));
        setBackground(background);
        setPadding(resources.getDimensionPixelSize(c.fbutton_default_padding_left),
                resources.getDimensionPixelSize(c.fbutton_default_padding_top),
                resources.getDimensionPixelSize(c.fbutton_default_padding_right),
                resources.getDimensionPixelSize(c.fbutton_default_padding_bottom) + shadowHeight);
    }

    private static Drawable shape(int color, float cornerRadius, int insetTop, int insetBottom) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        return new InsetDrawable(shape, 0, insetTop, 0, insetBottom);
    }
}
