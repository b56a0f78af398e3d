package build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Build properties.
 */
public final class BuildInfo {

    /**
     * Formatted build date / time of the build.
     */
    public static final String buildDate = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY).format(new Date(1695024397123L));
    
}
