/*
 * Feeds menu choice 1 through standard input, runs the whole program, and checks its captured
 * output for a new migration's link followed by its title.
 */
package velneLin.AutoMigrationTool.ControllerClass;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import velneLin.AutoMigrationTool.App;

// Runs under stubs/run, against the stand-in site.
class MigrationTest {

	@Test
	void choice1MigratesTheFirstPairFromBoxToOneDrive() throws Exception {
		System.setIn(new ByteArrayInputStream("1\n".getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		App.main(new String[0]);
		String printed = out.toString(StandardCharsets.UTF_8);
		// (?s) lets .* cross lines; the link line must come directly before the title line, and
		// \r? accepts Windows line ends.
		assertTrue(printed.matches("(?s).*\nhttp://127\\.0\\.0\\.1:\\d+/migrations/\\d+\r?\n"
				+ "Migration \\d+: Box For Business \u2192 OneDrive For Business, 1 user pair\r?\n.*"), printed);
	}
}
