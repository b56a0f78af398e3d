/*
 * Turns a numeric menu target into a new page fragment and reports that page's view path and event
 * path to TrackingBridge. Beside that sit self-contained utilities: pulling a declared value out
 * of inline script text, pinning a constraint widget to its container in a linear solver,
 * combining a runtime permission check with an app-op check, sizing an animator set, walking
 * coroutine caller frames, copying GIF bytes into a byte resource, binary search, allocation
 * rounding, and Lab and luminance math. The methods don't call one another; the only link between
 * members is that labToColor reads WHITE_POINT_D65, and none of them needs a call order. The only
 * non-final static field is FLAGS. The interface callbacks do nothing, and the edge path draws a
 * single straight line.
 */
package app.analytics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;
import kotlinx.coroutines.internal.Symbol;

import de.telsafen.barmer.kindernotfall.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.accessibility.AccessibilityFragment;
import app.about.OrganizationInfoFragment;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.shape.ShapePath;
import app.checklists.ChecklistFragment;
import app.checklists.HomeChecklistFragment;
import app.checklists.KitaChecklistFragment;
import app.checklists.SafeSleepFragment;
import app.checklists.SchoolChecklistFragment;
import app.contacts.ContactOverviewFragment;
import app.content.FirstAidContentFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.dispatch.DispatchedCoroutine;
import app.dispatch.UndispatchedCoroutine;
import app.dispatch.Job;
import app.emergency.EmergencySearchPagerFragment;
import app.firstaid2.FirstAidOverviewFragment;
import app.firstaid3.FirstAidGeneralFragment;
import app.frames.CoroutineStackFrame;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.image.ResourceTranscoder;
import app.info.InsurerInfoFragment;
import app.layout.LayoutCallbacks;
import com.bumptech.glide.load.Options;
import app.prevent.HtmlContentFragment;
import app.prevention.PreventionOverviewFragment;
import app.privacy.PrivacyFragment;
import app.recognition.FirstAidRecognitionFragment;
import com.bumptech.glide.load.engine.Resource;
import app.screen.ScreenCallbacks;
import app.scroll.ScrollCallbacks;
import app.tracking.TrackingBridge;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.ObjectsCompat;

import data.buffer.ByteArrayResource;

import firstaid.EmergencyType;

import ui.imprint.ImprintFragment;

/**
 * Creates the fragment for a menu entry and tracks the page, plus shared color, layout,
 * permission and buffer helpers.
 */
public class AnalyticsEvents implements ResourceTranscoder<GifDrawable, byte[]>,
        LayoutCallbacks, ScreenCallbacks, ScrollCallbacks {

    /**
     * Three rows of three coefficients, read as [row][column]. The final modifier fixes only the
     * outer reference, so any code can still change an entry and every reader then sees the
     * change.
     */
    public static final float[][] RGB_TO_CONE = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    public static final float[][] CONE_TO_RGB = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};

    /**
     * labToColor multiplies its relative X, Y and Z by these three entries in order. Relative
     * values of 1 therefore give this white point itself, and Y lands on a 0..100 scale.
     */
    public static final float[] WHITE_POINT_D65 = new float[]{95.047f, 100.0f, 108.883f};

    // Conversion matrix from linear RGB to XYZ
    public static final float[][] RGB_TO_XYZ = {{0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034480f}};

    /**
     * Both fields hold separate instances made by the no-argument constructor. The class has no
     * instance fields, so only reference identity tells them apart.
     */
    public static final AnalyticsEvents SHARED_INSTANCE = new AnalyticsEvents();
    public static final AnalyticsEvents UNINITIALIZED_VALUE = new AnalyticsEvents();

    /**
     * Zero-length arrays have nothing to write, so one shared instance can be handed out wherever
     * an empty result is needed.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    /**
     * Both the array reference and its three entries, all false at start, can be changed by any
     * code.
     */
    public static boolean[] FLAGS = new boolean[3];

    /**
     * Each entry is an attribute id. When such an array is passed to obtainStyledAttributes, each
     * value is read back by its id's position, so reordering entries changes which index yields
     * which attribute.
     */
    public static final int[] COLOR_STATE_LIST_ITEM_ATTRS = {android.R.attr.color, android.R.attr.alpha,
            android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
    public static final int[] FONT_FAMILY_ATTRS = {R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily};
    public static final int[] FONT_FAMILY_FONT_ATTRS = {android.R.attr.font, android.R.attr.fontWeight,
            android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font,
            R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
    public static final int[] GRADIENT_COLOR_ATTRS = {android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
            android.R.attr.endX, android.R.attr.endY};
    public static final int[] GRADIENT_COLOR_ITEM_ATTRS = {android.R.attr.color, android.R.attr.offset};
    /**
     * A single marker object shared by the whole class; the string passed in only names it.
     */
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");

    public AnalyticsEvents() {}

    /**
     * Both arguments are ignored, so the object is no different from one made with the no-argument
     * constructor.
     */
    public AnalyticsEvents(boolean primary, Configuration configuration) {}

    /**
     * Returns the text after the first var declaration whose name holds "mps" (in any case), in
     * the first inline script tag that has one, up to the next var declaration or the end of the
     * body. Returns null when no tag qualifies. Example: a body of "var a = 1; var mpsX = {x:1};
     * var b = 2;" yields "{x:1}".
     */
    public static String extractMpsScript(String html) {
        // Without the DOTALL flag, '.' doesn't cross line breaks, so a tag and its body must sit
        // on one line to match. The lazy groups stop at the first closing tag.
        Pattern scriptPattern = Pattern.compile("<script(.*?)>(.*?)</script>");
        // A declaration is an optional ';', spaces, "var", a name and '=', plus any spaces after
        // it. group(0) is that whole prefix, so its end is where the value begins.
        Pattern varPattern = Pattern.compile(";? *var +[\\w]+ *= *");

        Matcher scriptMatcher = scriptPattern.matcher(html);
        String script = null;

        // The loop ends at the first tag that sets script; later tags are never examined.
        while (scriptMatcher.find() && script == null) {
            // group(1) is the attribute text of the opening tag. Any "src" in it, in any case,
            // skips the tag.
            if (scriptMatcher.group(1).toLowerCase(Locale.ROOT).contains("src")) {
                continue; // skip script tags with src
            }

            String content = scriptMatcher.group(2);

            Matcher varMatcher = varPattern.matcher(content);

            int start = -1;
            int end = -1;

            // start moves to just after each mps declaration seen. end is fixed at the first
            // non-mps declaration met once start is set, and is not moved again.
            while (varMatcher.find()) {
                String decl = varMatcher.group(0);
                if (decl.toLowerCase(Locale.ROOT).contains("mps")) {
                    start = content.indexOf(decl) + decl.length();
                } else if (start != -1 && end == -1) {
                    end = content.indexOf(decl);
                }
            }

            // A body without an mps declaration is skipped, and the search goes on to the next
            // tag.
            if (start == -1) { continue; } // has no mps

            // With no later declaration, the value runs to the end of the body, including any
            // trailing ';'.
            if (end == -1) { end = content.length(); }

            script = content.substring(start, end);
        }

        return script;
    }

    /**
     * Appends the simple class name, an opening brace and the identity hash in hex, e.g.
     * "Foo{1b6d3586"; no closing brace is written. A null object appends only the text "null".
     */
    public static void appendObjectId(Object obj, StringBuilder builder) {
        if (obj == null) {
            builder.append("null");
        } else {
            String className = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name. In that case the binary name is used
            // from after its last '.', e.g. "Outer$1".
            if (className.length() <= 0) {
                className = obj.getClass().getName();
                int lastDot = className.lastIndexOf('.');
                // A class in the default package has no dot in its name, so the name is kept
                // whole.
                if (lastDot > 0) {
                    className = className.substring(lastDot + 1);
                }
            }

            builder.append(className);
            builder.append('{');
            // identityHashCode ignores any overridden hashCode, so two equal but distinct objects
            // usually print different values.
            int hashCode = System.identityHashCode(obj);
            builder.append(Integer.toHexString(hashCode));
        }
    }

    // Fixes the widget's anchors to constant positions in the solver and stores its resolved bounds
    public static void checkMatchParent(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        // Both resolutions start at -1, so an axis that isn't pinned below reports -1 instead of
        // keeping its previous value.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        // An axis is pinned only when the container's behavior code on it is not 2 and the
        // widget's is 4. Index 0 is the horizontal axis and index 1 the vertical one.
        if (container.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
            int left = widget.leftAnchor.margin;
            // The right edge is measured from the container's right side. Example: width 100, left
            // margin 10 and right margin 20 give left = 10, right = 80 and a width of 70. That
            // width is raised to minWidth if minWidth is larger, while the anchors stay pinned at
            // left and right.
            int right = container.getWidth() - widget.rightAnchor.margin;

            // Each anchor gets a fresh solver variable, and addEquality ties it to a constant, so
            // the solver holds these edges at the computed positions.
            widget.leftAnchor.solverVariable = system.createObjectVariable(widget.leftAnchor);
            widget.rightAnchor.solverVariable = system.createObjectVariable(widget.rightAnchor);
            system.addEquality(widget.leftAnchor.solverVariable, left);
            system.addEquality(widget.rightAnchor.solverVariable, right);
            widget.horizontalResolution = 2;
            widget.horizontalPosition = left;
            int width = right - left;
            widget.width = width;
            int minWidth = widget.minWidth;
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }

        if (container.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
            int top = widget.topAnchor.margin;
            // Same scheme as the horizontal axis. Example: height 200 with a top margin of 15 and
            // a bottom margin of 25 gives top = 15, bottom = 175 and a height of 160, raised to
            // minHeight if that is larger.
            int bottom = container.getHeight() - widget.bottomAnchor.margin;

            widget.topAnchor.solverVariable = system.createObjectVariable(widget.topAnchor);
            widget.bottomAnchor.solverVariable = system.createObjectVariable(widget.bottomAnchor);

            system.addEquality(widget.topAnchor.solverVariable, top);
            system.addEquality(widget.bottomAnchor.solverVariable, bottom);
            // The baseline is pinned at top + baselineDistance.
            if (widget.baselineDistance > 0 || widget.visibility == View.GONE) {
                widget.baselineAnchor.solverVariable = system.createObjectVariable(widget.baselineAnchor);
                int baseline = top + widget.baselineDistance;
                system.addEquality(widget.baselineAnchor.solverVariable, baseline);
            }
            // Resolution and position are set only on an axis that was pinned; the other axis
            // keeps -1.
            widget.verticalResolution = 2;
            widget.verticalPosition = top;
            int height = bottom - top;
            widget.height = height;
            int minHeight = widget.minHeight;
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * Returns PERMISSION_GRANTED, PERMISSION_DENIED, or -2 when the permission is held but its app
     * op is not allowed. A permission with no app op, and any permission below API 23, is decided
     * by the first check alone.
     */
    public static int checkAppPermission(final Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();

        // The runtime check runs first, so a plain denial never reaches the app-op lookup.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String op = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AppOpsManagerCompat.Api23Impl.permissionToOp(permission) : null;
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // When the context gives no package name, the first package sharing this uid is used; a
        // uid with no packages is denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid != null && packagesForUid.length > 0) {
                packageName = packagesForUid[0];
            } else {
                return PackageManager.PERMISSION_DENIED;
            }
        }

        int callingUid = Process.myUid();
        String myPackage = context.getPackageName();
        // uid and callingUid both come from Process.myUid(), so the match turns on packageName
        // still equaling the context's own package name. It differs only when it was taken from
        // getPackagesForUid and that name is another one.
        boolean isPackageMatch = callingUid == uid && ObjectsCompat.equals(myPackage, packageName);
        int mode;
        // From API 29, for the app's own package, the op must be allowed twice: for
        // Binder.getCallingUid() with packageName, then for this uid with the context's op package
        // name. The second check runs only if the first one allowed it.
        if (isPackageMatch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = AppOpsManagerCompat.Api29Impl.getSystemService(context);
            mode = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
            if (mode == AppOpsManager.MODE_ALLOWED) {
                mode = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, uid,
                        AppOpsManagerCompat.Api29Impl.getOpPackageName(context));
            }
        } else {
            // Otherwise the op is noted as a proxy operation for packageName, not just checked,
            // and the returned mode decides the result.
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        }
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // denied by the app op
        return -2;
    }

    /**
     * Builds the fragment for a 1-based menu target and reports two tracking paths for it. The
     * switch tests target - 1, so target 2 hits case 1 (pediatrist search) and target 52 hits case
     * 51 (privacy). Targets with no case, such as 1 or 46, return null with nothing tracked, and
     * target 0 throws NullPointerException.
     */
    public static Fragment createPage(int target) {
        // Both names stay empty when no case runs, and the checks after the switch use that to
        // skip tracking.
        String viewName = "";
        String eventName = "";
        Fragment fragment = null;

        if (target == 0) {
            throw new NullPointerException();
        }
        switch (target - 1) {
            case 1:
                // Cases 1 to 4 build the same pager fragment type and differ only in the
                // EmergencyType passed.
                fragment = EmergencySearchPagerFragment.newInstance(EmergencyType.PEDIATRIST);
                viewName = "notdienste/facharzt";
                eventName = "notdienste/_facharzt";
                break;

            case 2:
                fragment = EmergencySearchPagerFragment.newInstance(EmergencyType.HOSPITAL);
                viewName = "notdienste/krankenhaus";
                eventName = "notdienste/_krankenhaus";
                break;

            case 3:
                fragment = EmergencySearchPagerFragment.newInstance(EmergencyType.PHARMACY);
                viewName = "notdienste/apotheke";
                eventName = "notdienste/_apotheke";
                break;

            case 4:
                fragment = EmergencySearchPagerFragment.newInstance(EmergencyType.SURGEON);
                viewName = "notdienste/unfallchirurg";
                eventName = "notdienste/_unfallchirurg";
                break;

            case 5:
                fragment = new FirstAidRecognitionFragment();
                // Fragments built with a constructor get an empty Bundle as arguments. Cases that
                // use a newInstance factory leave arguments to that factory.
                fragment.setArguments(new Bundle());
                viewName = "erste_hilfe/erkennen_und_helfen";
                eventName = "erste_hilfe/_erkennen_und_helfen";
                break;

            case 6:
                // Content pages take an asset path, a title string and an icon. Pages may share an
                // icon, as cases 11 and 12 do.
                fragment = FirstAidContentFragment.newInstance("content/first-aid/symptoms/no_breathing/main.html", R.string.symptome_keine_atmung, R.drawable.ic_symptoms_breath);
                viewName = "erste_hilfe/erkennen_und_helfen/keine_atmung";
                eventName = "erste_hilfe/erkennen_und_helfen/_keine_atmung";
                break;

            case 7:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/symptoms/not_awakenable/main.html", R.string.symptome_nicht_erweckbar, R.drawable.ic_symptoms_faint);
                viewName = "erste_hilfe/erkennen_und_helfen/nicht_erweckbar";
                eventName = "erste_hilfe/erkennen_und_helfen/_nicht_erweckbar";
                break;

            case 8:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/symptoms/stomach/main.html", R.string.symptome_probleme_bauch, R.drawable.ic_symptoms_belly);
                viewName = "erste_hilfe/erkennen_und_helfen/probleme_im_bauch";
                eventName = "erste_hilfe/erkennen_und_helfen/_probleme_im_bauch";
                break;

            case 9:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/symptoms/head/main.html", R.string.symptome_probleme_kopf, R.drawable.ic_symptoms_head);
                viewName = "erste_hilfe/erkennen_und_helfen/probleme_im_kopf";
                eventName = "erste_hilfe/erkennen_und_helfen/_probleme_im_kopf";
                break;

            case 10:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/symptoms/chestProblems/main.html", R.string.symptome_probleme_brust, R.drawable.ic_symptoms_chest);
                viewName = "erste_hilfe/erkennen_und_helfen/probleme_in_der_brust";
                eventName = "erste_hilfe/erkennen_und_helfen/_probleme_in_der_brust";
                break;

            case 11:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/symptoms/bones/main.html", R.string.symptome_verletzungen_knochen, R.drawable.ic_symptoms_injury);
                viewName = "erste_hilfe/erkennen_und_helfen/verletzungen_knochen_gelenke";
                eventName = "erste_hilfe/erkennen_und_helfen/_verletzungen_knochen_gelenke";
                break;

            case 12:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/symptoms/wounds/main.html", R.string.symptome_verletzungen_wunden, R.drawable.ic_symptoms_injury);
                viewName = "erste_hilfe/erkennen_und_helfen/verletzungen_wunden";
                eventName = "erste_hilfe/erkennen_und_helfen/_verletzungen_wunden";
                break;

            case 13:
                fragment = new FirstAidGeneralFragment();
                fragment.setArguments(new Bundle());
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z";
                eventName = "erste_hilfe/_maßnahmen_von_a_bis_z";
                break;

            case 14:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/armSling.html", R.string.first_aid_general_armtragetuch, R.drawable.ic_sling);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/armtragetuch";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_armtragetuch";
                break;

            case 15:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/pressureBandage.html", R.string.first_aid_general_druckverband, R.drawable.ic_bandage);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/druckverband";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_druckverband";
                break;

            case 16:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/foreignObject.html", R.string.first_aid_general_fremdkoerper, R.drawable.ic_respiratory);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/fremdkoerper_entfernen";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_fremdkoerper_entfernen";
                break;

            case 17:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/revitalization/revitalization.html", R.string.first_aid_general_hwl, R.drawable.ic_reanimation_v1);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/herz_lungen_wiederbelebung";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_herz_lungen_wiederbelebung";
                break;

            case 18:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/recoveryPositionOverview.html", R.string.first_aid_general_lagerung, R.drawable.ic_stable_position);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/lagerungen_in_der_uebersicht";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_lagerungen_in_der_uebersicht";
                break;

            case 19:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/checkChild.html", R.string.first_aid_general_pruefen, R.drawable.ic_measure_see);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/pruefen";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_pruefen";
                break;

            case 20:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/rautekRecoveryPosition.html", R.string.first_aid_general_retten, R.drawable.ic_rescue);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/rautek_rettungsgriff";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_rautek_rettungsgriff";
                break;

            case 21:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/recoveryPosition.html", R.string.first_aid_general_seitenlage, R.drawable.ic_stable_position);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/stabile_seitenlage";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_stabile_seitenlage";
                break;

            case 22:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/general/emergency.html", R.string.first_aid_general_vorgehen, R.drawable.ic_measure_protect);
                viewName = "erste_hilfe/maßnahmen_von_a_bis_z/vorgehen_bei_notfaellen";
                eventName = "erste_hilfe/maßnahmen_von_a_bis_z/_vorgehen_bei_notfaellen";
                break;

            case 23:
                fragment = new FirstAidOverviewFragment();
                fragment.setArguments(new Bundle());
                viewName = "erste_hilfe/kinderkrankheiten";
                // In cases 23 to 30 the event path equals the view path. Elsewhere the event path
                // puts '_' before its last segment, e.g. "mehr/_impressum".
                eventName = viewName;
                break;

            case 24:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/childrens-disease/mumps.html", R.string.first_aid_kinderkrankheiten_mumps, R.drawable.ic_mumps);
                viewName = "erste_hilfe/kinderkrankheiten/mumps";
                eventName = viewName;
                break;

            case 25:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/childrens-disease/measels.html", R.string.first_aid_kinderkrankheiten_masern, R.drawable.ic_masern);
                viewName = "erste_hilfe/kinderkrankheiten/masern";
                eventName = viewName;
                break;

            case 26:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/childrens-disease/threedaysfever.html", R.string.first_aid_kinderkrankheiten_3_tage_fieber, R.drawable.ic_3_tage_fieber);
                viewName = "erste_hilfe/kinderkrankheiten/3_tage_fieber";
                eventName = viewName;
                break;

            case 27:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/childrens-disease/rubella.html", R.string.first_aid_kinderkrankheiten_roeteln, R.drawable.ic_roeteln);
                viewName = "erste_hilfe/kinderkrankheiten/roeteln";
                eventName = viewName;
                break;

            case 28:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/childrens-disease/chickenpox.html", R.string.first_aid_kinderkrankheiten_windpocken, R.drawable.ic_windpocken);
                viewName = "erste_hilfe/kinderkrankheiten/windpocken";
                eventName = viewName;
                break;

            case 29:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/childrens-disease/scarlet.html", R.string.first_aid_kinderkrankheiten_scharlach, R.drawable.ic_scharlach);
                viewName = "erste_hilfe/kinderkrankheiten/scharlach";
                eventName = viewName;
                break;

            case 30:
                fragment = FirstAidContentFragment.newInstance("content/first-aid/childrens-disease/whoopingcough.html", R.string.first_aid_kinderkrankheiten_keuchhusten, R.drawable.ic_keuchhusten);
                viewName = "erste_hilfe/kinderkrankheiten/keuchhusten";
                eventName = viewName;
                break;

            case 31:
                fragment = new PreventionOverviewFragment();
                fragment.setArguments(new Bundle());
                viewName = "vorbeugen/rundum_vorsicht";
                eventName = "vorbeugen/_rundum_vorsicht";
                break;

            case 32:
                // Cases 32 to 39 use HtmlContentFragment instead of FirstAidContentFragment, with
                // the same path, title and icon arguments.
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/preventionIsNecessary.html", R.string.prevent_precaution_prevent, R.drawable.ic_precaution_prevention);
                viewName = "vorbeugen/rundum_vorsicht/vorbeugen_ist_wichtig";
                eventName = "vorbeugen/rundum_vorsicht/_vorbeugen_ist_wichtig";
                break;

            case 33:
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/houseAndGarden.html", R.string.prevent_precaution_haus, R.drawable.ic_precaution_garden);
                viewName = "vorbeugen/rundum_vorsicht/haus_und_garten";
                eventName = "vorbeugen/rundum_vorsicht/_haus_und_garten";
                break;

            case 34:
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/bewarePoison.html", R.string.prevent_precaution_gift, R.drawable.ic_precaution_poison);
                viewName = "vorbeugen/rundum_vorsicht/vorsicht_gift";
                eventName = "vorbeugen/rundum_vorsicht/_vorsicht_gift";
                break;

            case 35:
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/bewareElectricity.html", R.string.prevent_precaution_strom, R.drawable.ic_precaution_energy);
                viewName = "vorbeugen/rundum_vorsicht/vorsicht_strom";
                eventName = "vorbeugen/rundum_vorsicht/_vorsicht_strom";
                break;

            case 36:
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/onTour.html", R.string.prevent_precaution_tour, R.drawable.ic_precaution_tour);
                viewName = "vorbeugen/rundum_vorsicht/auf_tour";
                eventName = "vorbeugen/rundum_vorsicht/_auf_tour";
                break;

            case 37:
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/fireAndFlame.html", R.string.prevent_precaution_feuer, R.drawable.ic_precaution_extinguisher);
                viewName = "vorbeugen/rundum_vorsicht/feuer_und_flamme";
                eventName = "vorbeugen/rundum_vorsicht/_feuer_und_flamme";
                break;

            case 38:
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/ticksAndCo.html", R.string.prevent_precaution_zecke, R.drawable.ic_precaution_tick);
                viewName = "vorbeugen/rundum_vorsicht/zecken_und_co";
                eventName = "vorbeugen/rundum_vorsicht/_zecken_und_co";
                break;

            case 39:
                fragment = HtmlContentFragment.newInstance("content/prevent/safety_everywhere/summerSunSunstroke.html", R.string.prevent_precaution_sommer, R.drawable.ic_precaution_sun);
                viewName = "vorbeugen/rundum_vorsicht/sommer_sonne_sonnenstich";
                eventName = "vorbeugen/rundum_vorsicht/_sommer_sonne_sonnenstich";
                break;

            case 40:
                // Cases 40 and 44 come from factories and set no arguments here.
                fragment = ChecklistFragment.newInstance();
                viewName = "vorbeugen/checklisten";
                eventName = "vorbeugen/_checklisten";
                break;

            case 41:
                fragment = new KitaChecklistFragment();
                fragment.setArguments(new Bundle());
                viewName = "vorbeugen/checklisten/sichere_kita";
                eventName = "vorbeugen/checklisten/_sichere_kita";
                break;

            case 42:
                fragment = new SchoolChecklistFragment();
                fragment.setArguments(new Bundle());
                viewName = "vorbeugen/checklisten/sichere_schule";
                eventName = "vorbeugen/checklisten/_sichere_schule";
                break;

            case 43:
                fragment = new HomeChecklistFragment();
                fragment.setArguments(new Bundle());
                viewName = "vorbeugen/checklisten/sicheres_zuhause";
                eventName = "vorbeugen/checklisten/_sicheres_zuhause";
                break;

            case 44:
                fragment = SafeSleepFragment.newInstance();
                viewName = "vorbeugen/checklisten/sichere_schlafumgebung";
                eventName = "vorbeugen/checklisten/_sichere_schlafumgebung";
                break;

            case 46:
                fragment = new ContactOverviewFragment();
                fragment.setArguments(new Bundle());
                viewName = "mehr/adressbuch";
                eventName = "mehr/_adressbuch";
                break;

            case 47:
                fragment = new InsurerInfoFragment();
                fragment.setArguments(new Bundle());
                viewName = "mehr/infos_der_krankenkasse";
                eventName = "mehr/_infos_der_krankenkasse";
                break;

            case 48:
                fragment = new OrganizationInfoFragment();
                fragment.setArguments(new Bundle());
                viewName = "mehr/infos_der_hilfsorganisation";
                eventName = "mehr/_infos_der_hilfsorganisation";
                break;

            case 49:
                fragment = new AccessibilityFragment();
                fragment.setArguments(new Bundle());
                viewName = "mehr/accessibility_barrier";
                eventName = "mehr/_accessibility_barrier";
                break;

            case 50:
                fragment = new ImprintFragment();
                fragment.setArguments(new Bundle());
                viewName = "mehr/impressum";
                eventName = "mehr/_impressum";
                break;

            case 51:
                fragment = new PrivacyFragment();
                fragment.setArguments(new Bundle());
                viewName = "mehr/datenschutz";
                eventName = "mehr/_datenschutz";
                break;
        }
        // The view is tracked before the event, and each only when its name was set.
        if(!viewName.equals("")){
            TrackingBridge.trackView(viewName);
        }
        if(!eventName.equals("")){
            TrackingBridge.trackEvent(eventName);
        }
        
        // A new fragment is built on every call; null means the target had no case.
        return fragment;
    }

    /**
     * Adds a zero-to-zero ValueAnimator at index 0, with a duration equal to the latest end time
     * among the given animators, then plays the whole list together. Example: a 300 ms child with
     * a 100 ms delay and a 250 ms child give 400 ms. The list itself is modified, so it must
     * support add; an empty list yields a single 0 ms animator.
     */
    public static void playAnimatorsTogether(AnimatorSet set, List<Animator> animators) {
        int size = animators.size();
        long maxEndTime = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            // The end time counts the start delay, since a delayed child finishes later than its
            // duration alone.
            long childEndTime = animator.getDuration() + animator.getStartDelay();
            if (childEndTime > maxEndTime) {
                maxEndTime = childEndTime;
            }
        }

        Animator nullAnimator = ValueAnimator.ofInt(0, 0);
        nullAnimator.setDuration(maxEndTime);
        animators.add(0, nullAnimator);
        set.playTogether(animators);
    }

    public static final UndispatchedCoroutine findParentBlock(final Continuation continuation, final CoroutineContext context) {
        // Only CoroutineStackFrame frames have callers to walk. A context without a Job yields null.
        if (!(continuation instanceof CoroutineStackFrame)) return null;
        if (context.get(Job.Key) == null) return null;
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        UndispatchedCoroutine parentBlock;
        // walk up the caller frames until an UndispatchedCoroutine is found; a DispatchedCoroutine ends the search
        for (;;) {
            // The starting frame is only tested for DispatchedCoroutine; the result can only be a
            // frame reached through getCallerFrame.
            if (!(frame instanceof DispatchedCoroutine)) {
                frame = frame.getCallerFrame();
                // A null caller ends the chain, and the method then returns null.
                if (frame != null) {
                    if (frame instanceof UndispatchedCoroutine) {
                        parentBlock = (UndispatchedCoroutine) frame;
                        break;
                    }
                    continue;
                }
            }
            parentBlock = null;
            break;
        }

        return parentBlock;
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        // The GIF source bytes come from the decoder's data buffer, reached through the drawable's
        // state and its frame loader.
        GifDrawable gifData = toTranscode.get();
        // asReadOnlyBuffer gives a view with its own position and limit, so the reads below don't
        // move the decoder's buffer.
        ByteBuffer byteBuffer = gifData.state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();

        // A SafeArray describing the backing array is built only for a writable buffer whose array
        // is accessible.
        ByteBufferUtil.SafeArray byteBufferEntry = byteBuffer.isReadOnly() || !byteBuffer.hasArray() ? null : new ByteBufferUtil.SafeArray(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());

        byte[] bytes;
        // When that array is used from offset 0 to its full length, it is returned as is;
        // otherwise the bytes are copied.
        if (byteBufferEntry != null && byteBufferEntry.offset == 0 && byteBufferEntry.limit == byteBufferEntry.data.length) {
            bytes = byteBuffer.array();
        } else {
            ByteBuffer tempBuffer = byteBuffer.asReadOnlyBuffer();
            // The copy covers indexes 0 up to limit, wherever the source position stood. The cast
            // on the next line binds the reset to Buffer.position(int).
            bytes = new byte[tempBuffer.limit()];
            ((Buffer) tempBuffer).position(0);
            tempBuffer.get(bytes);
        }

        // In the copy branch the resource wraps a fresh array that no buffer shares.
        return new ByteArrayResource(bytes);
    }

    /*
        Binary search over the first size elements of a sorted array. Returns the index of
        value, or the bitwise complement of its insertion point when it is absent.
     */
    public static int binarySearchInts(int[] array, int size, int value) {
        int lo = 0, hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves lo + hi correctly even when the sum passes
            // Integer.MAX_VALUE.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;

            } else if (midVal > value) {
                hi = mid - 1;

            } else {
                return mid;
            }
        }
        // Example: searching for 6 in [2, 5, 9] with size 3 ends with lo = 2 and returns ~2 = -3,
        // and ~result gives back the insertion point. Size 0 returns -1, and with duplicates any
        // matching index may come back.
        return ~lo;
    }

    /**
     * Same search as binarySearchInts for long values, with the same ~insertion-point result when
     * value is absent.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int lo = 0, hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;

            } else if (midVal > value) {
                hi = mid - 1;

            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /**
     * True only when every bit of flag is set in value: value 6 with flag 2 is true, and with flag
     * 3 it is false. A flag of 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Identical references, including two nulls, match first. Otherwise obj1's equals decides, and
     * a null obj1 against a non-null obj2 is false.
     */
    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    // Rounds the byte size up to the next power of two less 12 bytes and returns it as an element count
    public static int roundUpAllocation4(int value) {
        // Example: value 5 needs 20 bytes, which fits 32 - 12, so 5 comes back. Value 6 needs 24
        // bytes, rounds to 64 - 12 = 52 and gives 13. Value 0 fits the first bound, 16 - 12 = 4,
        // and returns 1.
        int newCapacity = value * 4;
        int idx = 4;
        while (idx < 32) {
            if (newCapacity <= (1<<idx) - 3 * 4) {
                newCapacity = (1<<idx) - 3 * 4;
                break;
            }
            idx ++;
        }
        return newCapacity / 4;
    }

    /**
     * Same rounding with 8-byte elements. Each bound 2^idx - 12 leaves a remainder of 4 when
     * divided by 8, so the division drops those 4 bytes. Example: value 1 needs 8 bytes, rounds to
     * 20 and returns 2; value 3 needs 24, rounds to 52 and returns 6. Value 0 returns 0.
     */
    public static int roundUpAllocation8(int value) {
        int newCapacity = value * 8;
        int idx = 4;
        while (idx < 32) {
            if (newCapacity <= (1<<idx) - 3 * 4) {
                newCapacity = (1<<idx) - 3 * 4;
                break;
            }
            idx ++;
        }
        return newCapacity / 8;
    }

    /**
     * Turns an L* lightness into an ARGB gray. L* below 1 gives black and above 99 gives white; in
     * between, X, Y and Z each come from the same relative value times its white-point entry.
     */
    public static int labToColor(float lStar) {
        if (lStar < 1.0f) {
            return Color.BLACK;
        } else if (lStar > 99.0f) {
            return Color.WHITE;
        }

        // labF is the Lab f value. Above the 0.008856452 threshold its cube is the relative
        // component; below it, the linear branch through 903.2963 applies. Example: L* = 50 gives
        // labF = 66 / 116 ≈ 0.569 and a cube of ≈ 0.184, so Y ≈ 18.4.
        float labF = (lStar + 16F) / 116F;
        float cube = labF * labF * labF; // cube the transformed value
        float relativeX = (cube > 0.008856452f) ? cube :
                (116f * labF - 16) / 903.2963f;

        // Y switches branch at L* = 8, while X and Z test the cube against 0.008856452. Both tests
        // fall at about the same lightness, and since 116 * labF - 16 equals lStar, the linear
        // branch gives lStar / 903.2963 either way.
        float relativeY = (lStar > 8.0f) ? labF * labF * labF : lStar / 903.2963f;

        cube = labF * labF * labF; // cube the transformed value
        float relativeZ = (cube > 0.008856452f) ? cube :
                (116f * labF - 16) / 903.2963f;

        // At L* = 50, relative values of about 0.184 become X ≈ 17.5, Y ≈ 18.4 and Z ≈ 20.1 before
        // XYZToColor builds the color.
        return ColorUtils.XYZToColor(relativeX * WHITE_POINT_D65[0], relativeY * WHITE_POINT_D65[1], relativeZ * WHITE_POINT_D65[2]);
    }

    // Linearizes an sRGB component (0..255) and scales it to 0..100
    public static float colorToLuminance(int color) {
        // The input is a single 0..255 channel value, not a packed color. Example: 128 takes the
        // power branch and gives about 21.6; 10 stays on the linear branch and gives about 0.30.
        float value = color / 255f;
        return (value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4f)) * 100f;
    }

    /**
     * Gives the Y value on a 0..100 scale for L* = 50: (66 / 116)^3 × 100 ≈ 18.42, the same value
     * labToColor derives for that lightness.
     */
    public static float computeMidLuminance() {
        return (float) Math.pow((50f + 16.0) / 116.0, 3.0) * 100f;
    }

    /**
     * The start, view-binding and reset callbacks do nothing here.
     */
    @Override
    public void onStart() {}

    @Override
    public void onViewBound(View view) {}

    @Override
    public void onReset() {}

    /**
     * Ignores center and interpolation and adds one straight segment to (length, 0), so the edge
     * gets no cutout or bump at any interpolation.
     */
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0.0f);
    }
}
