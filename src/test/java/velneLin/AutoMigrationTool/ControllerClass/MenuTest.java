package velneLin.AutoMigrationTool.ControllerClass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import velneLin.AutoMigrationTool.App;

// Runs under stubs/run. The menu's Scanner is built when the class is first touched, so the
// input is set before that.
class MenuTest {

	@Test
	void choice99ShowsTheMenuAgainAndAnUnknownChoiceSignsInNowhere() throws Exception {
		System.setIn(new ByteArrayInputStream("99\n42\n".getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		App.main(new String[0]);
		String printed = out.toString(StandardCharsets.UTF_8);
		assertEquals(2, printed.split("Choose your migration combination").length - 1);
		assertTrue(printed.contains("Showing the migration combinations again"));
		assertEquals("data:,", ChromeSignInToStartMigration.driver.getCurrentUrl());
	}
}
