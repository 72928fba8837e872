package velneLin.AutoMigrationTool.ControllerClass;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

// Runs under stubs/run, which puts the notepad.exe stand-in on PATH.
class NotepadTest {

	@Test
	void powerShellCSVscriptStartsNotepad() throws Exception {
		ChromeSignInToStartMigration.powerShellCSVscript();
		Optional<ProcessHandle> notepad = ProcessHandle.current().children()
				.filter(p -> p.info().commandLine().orElse("").contains("notepad.exe")).findFirst();
		assertTrue(notepad.isPresent());
		// its window would take the keyboard from Chrome
		notepad.get().descendants().forEach(ProcessHandle::destroy);
		notepad.get().destroy();
	}
}
