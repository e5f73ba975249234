/*
 * Build tool, not app code: rewrites an AAR built on the old support library (android.support.*)
 * to AndroidX with jetifier-processor 1.0.0-beta10 (served; jetifier-standalone is not).
 * Used for material-dialogs core 0.9.6.0, its materialprogressbar 1.4.2 and timehop
 * stickyheadersrecyclerview 0.4.3.
 * Usage: java -cp <jetifier-processor and its dependencies>:<classes> Jetify in.aar out.aar
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {

    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
