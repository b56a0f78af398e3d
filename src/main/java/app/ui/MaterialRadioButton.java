/*
 * Radio button built inside a Material theme overlay that reads an optional buttonTint and a
 * useMaterialThemeColors flag from its attributes and can tint its button with colors taken from
 * the theme. The theme-derived tint list is built on first use and cached in tintList.
 * onAttachedToWindow installs it only when the flag is on and no tint is set yet, so an XML
 * buttonTint takes precedence.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;


import androidx.core.widget.CompoundButtonCompat;

import de.telsafen.barmer.kindernotfall.R;

import com.google.android.material.internal.ThemeEnforcement;

import theme.ThemeOverlayHelper;

import app.typography.AttrResolver;

import com.google.android.material.color.MaterialColors;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Rows pair with the colors array by index; a negated attribute means that state must be
     * absent, and ColorStateList uses the first row that matches.
     */
    public static final int[][] CHECKED_STATES = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    /**
     * Cache for getMaterialThemeColorsTintList; once built it is never rebuilt, so it keeps the
     * theme colors from its first build.
     */
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeOverlayHelper.wrapWithOverlay(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        // Rebinding to getContext() makes attribute lookup use the overlay-wrapped context passed
        // to super rather than the raw one.
        context = this.getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, AttrResolver.resolveColorStateList(context, attributes, R.styleable.MaterialRadioButton_buttonTint));
        }

        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray must be recycled once read; the flag is only stored here and applied on
        // attach.
        attributes.recycle();
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one applied from buttonTint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }

    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each color is a theme color composited onto colorSurface at an alpha:
            // colorControlActivated fully for enabled checked, colorOnSurface at 54% for enabled
            // unchecked, and at 38% for both disabled states.
            int[] colors = new int[]{MaterialColors.layer(colorSurface, colorControlActivated, 1.0F), MaterialColors.layer(colorSurface, colorOnSurface, 0.54F), MaterialColors.layer(colorSurface, colorOnSurface, 0.38F), MaterialColors.layer(colorSurface, colorOnSurface, 0.38F)};
            this.tintList = new ColorStateList(CHECKED_STATES, colors);
        }

        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps an earlier tint, such as buttonTint from the constructor, from
        // being replaced.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }
}
