/*
 * Reads text size, colors, style, font family and shadow from a text appearance style, reads
 * letter spacing from a second styleable, and applies them to a TextPaint. The typeface comes from
 * loadFont (synchronous and cached through fontResolved), from resolveTypeface (a fallback built
 * from the family name or the typeface enum), or from fetchFont (an asynchronous load reported to
 * a callback). updateDrawState and updatePaint are the entry points; when the font cannot be
 * loaded at once, they apply a fallback now and start fetchFont so that the paint is updated again
 * later. The typeface and fontResolved fields are mutable state shared by all of these methods.
 */
package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.FontsContract;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import de.telsafen.barmer.kindernotfall.R;

import androidx.annotation.Nullable;
import com.google.android.material.resources.TextAppearanceFontCallback;
import androidx.core.content.res.ResourcesCompat;

/**
 * Holds and manages text appearance information such as color, style,
 * size, and typeface. This object updates TextPaint according to the stored
 * TextAppearance information.
 */
public final class TextAppearance {

    /**
     * Pixel value from getDimension, or 0 when the style sets no text size; it is set on the paint
     * unchanged.
     */
    public float textSize;

    public final @Nullable String fontFamily;
    public final int textStyle;
    public final int fontType;
    /**
     * Resource id of the font family, or 0 when the attribute is no resource reference; fetchFont
     * treats 0 as nothing to load.
     */
    public final int fontId;

    @Nullable public Typeface typeface;
    /**
     * Once this is true, loadFont returns the cached typeface without loading again; loadFont,
     * fetchFont and the loader callbacks set it.
     */
    public boolean fontResolved = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public TextAppearance(Context context, int resId) {
        // The integer indices below are positions in R.styleable.TextAppearance, not attribute
        // ids.
        TypedArray attrs = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);

        textSize = attrs.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        textColor = AttrResolver.resolveColorStateList(
                context, attrs, R.styleable.TextAppearance_android_textColor);
        AttrResolver.resolveColorStateList(
                context, attrs, R.styleable.TextAppearance_android_textColorHint);
        AttrResolver.resolveColorStateList(
                context, attrs, R.styleable.TextAppearance_android_textColorLink);
        textStyle = attrs.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // The default 1 selects SANS_SERIF in resolveTypeface when no family name yields a
        // typeface.
        fontType = attrs.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // app:fontFamily takes precedence over android:fontFamily when present. The font id and the
        // family name are both read from that same index.
        int fontFamilyIndex = attrs.hasValue(R.styleable.TextAppearance_fontFamily)
                ? R.styleable.TextAppearance_fontFamily
                : R.styleable.TextAppearance_android_fontFamily;
        fontId = attrs.getResourceId(fontFamilyIndex, 0);
        fontFamily = attrs.getString(fontFamilyIndex);

        attrs.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        shadowColor = AttrResolver.resolveColorStateList(
                context, attrs, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = attrs.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = attrs.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = attrs.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        // Every value is copied into a field before recycle, because a recycled TypedArray must
        // not be read again.
        attrs.recycle();

        TypedArray lsAttrs = context.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        // The hasValue check tells an absent attribute apart from an explicit 0, so
        // applyFontToPaint leaves the paint's letter spacing alone when the style sets none.
        hasLetterSpacing =
                lsAttrs.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing =
                lsAttrs.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        lsAttrs.recycle();
    }

    /**
     * Fills typeface only while it is null: first from the family name, then from fontType
     * combined with textStyle; for example, fontType 3 with textStyle BOLD gives
     * Typeface.create(MONOSPACE, BOLD).
     */
    public void resolveTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            switch (fontType) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    @Nullable
    public Typeface loadFont(Context context) {
        if (fontResolved) {
            return typeface;
        }

        // In a restricted context no load is tried, and resolveTypeface supplies the typeface.
        if (!context.isRestricted()) {
            try {
                // A null result leaves typeface null, and resolveTypeface fills it below.
                typeface = ResourcesCompat.getFont(context, fontId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException e) {
                // Falls back to the default typeface below.
            } catch (Resources.NotFoundException e) {
                // Falls back to the default typeface below.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        resolveTypeface();
        // Set even after a fallback, so later calls reuse this typeface instead of trying the load
        // again.
        fontResolved = true;
        return typeface;
    }

    public void fetchFont(Context context, TextAppearanceFontCallback callback) {
        if (isFontResolvable(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        // With no font resource there is nothing to fetch, so the fallback from resolveTypeface is
        // reported synchronously.
        if (fontId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback loaderCallback =
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            fontResolved = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(Typeface loadedTypeface) {
                            // The loaded face gets textStyle applied, matching the synchronous
                            // path in loadFont.
                            typeface = Typeface.create(loadedTypeface, textStyle);
                            fontResolved = true;
                            callback.onFontRetrieved(typeface, false);
                        }
                    };
            if (context.isRestricted()) {
                // A restricted context may not load fonts, so failure is reported through the
                // loader callback, which also sets fontResolved.
                loaderCallback.callbackFailAsync(-4);
            } else {
                ResourcesCompat.loadFont(
                        context, fontId, new TypedValue(), 0, loaderCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Marking the font resolved after an error makes later fetchFont calls report the
            // fallback at once instead of trying the load again.
            fontResolved = true;
            callback.onFontRetrievalFailed(FontsContract.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * Asks ResourcesCompat.loadFont without a callback; a non-null result means the font is
     * available now, so callers can take the synchronous path.
     */
    public boolean isFontResolvable(Context context) {
        Typeface fontTypeface;
        if (fontId != 0 && !context.isRestricted()) {
            fontTypeface = ResourcesCompat.loadFont(context, fontId, new TypedValue(), 0, null, false, true);
        } else {
            fontTypeface = null;
        }
        return fontTypeface != null;
    }

    public void updateDrawState(Context context, TextPaint drawState, TextAppearanceFontCallback callback) {
        updatePaint(context, drawState, callback);
        int drawableState[] = drawState.drawableState;
        if (textColor != null) {
            // Picks the color for the paint's current drawable state, or the default color when no
            // state matches.
            int currentColor = textColor.getColorForState(drawableState, textColor.getDefaultColor());
            drawState.setColor(currentColor);
        } else {
            drawState.setColor(Color.BLACK);
        }
        if (shadowColor != null) {
            int shadowColorValue =
                    shadowColor.getColorForState(drawableState, shadowColor.getDefaultColor());
            drawState.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
        } else {
            // A shadow layer is set even without a shadow color, using transparent, so this paint
            // keeps no shadow color from an earlier appearance.
            drawState.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.TRANSPARENT);
        }
    }

    public void updatePaint(Context context, TextPaint tp, TextAppearanceFontCallback callback) {
        if (isFontResolvable(context)) {
            applyFontToPaint(context, tp, loadFont(context));
        } else {
            resolveTypeface();
            applyFontToPaint(context, tp, typeface);
            // The fallback is applied first so text can draw now; PaintFontCallback applies the
            // fetched font to this paint again when it arrives.
            fetchFont(context, new PaintFontCallback(this, context, tp, callback));
        }
    }

    public void applyFontToPaint(Context context, TextPaint tp, Typeface typeface) {
        Typeface adjusted =
                FontWeightHelper.createWeightAdjustedTypeface(
                        context.getResources().getConfiguration(), typeface);
        if (adjusted != null) {
            // FontWeightHelper returns null when the configuration asks for no weight change, and
            // the given typeface is kept.
            typeface = adjusted;
        }
        tp.setTypeface(typeface);
        // Apply any fake bold or skewing that may be needed
        int fake = textStyle & ~typeface.getStyle();
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        tp.setTextSize(textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
