// Stand-in for org.apache.tika.parser.external.ExternalParser: the two stream jobs of an external tool run.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tika.metadata.Metadata;

public class ExternalParser {
    /** Patterns matched against each output line, with the metadata name their first group goes to. */
    public final Map<Pattern, String> metadataPatterns = new LinkedHashMap<>();

    /** Reads the tool's output line by line (UTF-8) into metadata; read errors end the reading. */
    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                for (Map.Entry<Pattern, String> entry : parser.metadataPatterns.entrySet()) {
                    Matcher matcher = entry.getKey().matcher(line);
                    if (matcher.find()) {
                        metadata.add(entry.getValue(), matcher.groupCount() > 0 ? matcher.group(1) : line);
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** Writes stream into the process's stdin, then closes stdin. */
    public static void b(Process process, InputStream stream) {
        try (OutputStream out = process.getOutputStream()) {
            stream.transferTo(out);
        } catch (IOException ignored) {
        }
    }
}
