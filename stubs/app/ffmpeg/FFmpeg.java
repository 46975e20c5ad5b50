// Stand-in for the ffmpeg library that the app bundles on Android: it hands on to Debian's ffmpeg program.
package app.ffmpeg;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    /** Runs ffmpeg with the arguments and returns its exit code; one that can't run gives 1. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (InputStream output = process.getInputStream()) {
                output.transferTo(System.err);
            }
            return process.waitFor();
        } catch (Exception ex) {
            return 1;
        }
    }
}
