// Build step (run by exec-maven-plugin before android-res.sh): rewrites each AAR of the first folder,
// built on the old Android support library, to androidx with jetifier, into the second folder.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        if (aars == null) return;
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        for (File aar : aars) {
            File out = new File(args[1], aar.getName());
            if (out.isFile() && out.lastModified() >= aar.lastModified()) continue;
            out.getParentFile().mkdirs();
            processor.transform2(Set.of(new FileMapping(aar, out)), false, false);
        }
    }
}
