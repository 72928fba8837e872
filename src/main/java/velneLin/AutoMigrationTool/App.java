/*
 * Entry point that hands control straight to the migration menu in ChromeSignInToStartMigration.
 */
package velneLin.AutoMigrationTool;

import velneLin.AutoMigrationTool.ControllerClass.ChromeSignInToStartMigration;

// starts the migration menu
public class App {
	public static void main(String[] args) throws Exception {
		ChromeSignInToStartMigration.cloudCombinations();
	}
}
