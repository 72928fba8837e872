package velneLin.AutoMigrationTool.ControllerClass;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Scanner;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Drives one migration run in Chrome: sign in, pick a source and destination cloud, upload the
 * CSV, then start. All state is static and shared, so one run per JVM.
 */
public class ChromeSignInToStartMigration {

	/**
	 * Loaded once from the properties file in the static block below. The XPath fields are set
	 * there too.
	 */
	static String userName, passWord, path, urlPath, file;
	static ChromeOptions option;
	static WebDriver driver;
	static Scanner scanner;

	static Properties properties = new Properties();
	static String propertiesFilePath = "C:\\MyProperties.properties";
	static String driverSetProperty = "webdriver.chrome.driver";
	static String webDriverPath, userXpath, pwdXpath, logInXpath, teamMigrationXpath, csvButton, csvFilePath,
			deleteButton, deleteButtonStyle, selectAllOptions, select1stOption, dropBoxXpath, oneDrive, nextButton,
			startMigration, bFB2ODB, bFB2SPO, bFB2gSUIT, bFB2gShareDrive, dB2ODB, dB2SPO, dB2gSUIT, dB2gShareDrive,

			oneDriveSourceXpath, boxSourceXpath, dropBoxSourceXpath, sharePointSourceXpath, gSuitSourceXpath,
			shareDriveSourceXpath, oneDriveDstXpath, boxDstXpath, dropBoxDstXpath, sharePointDstXpath, gSuitDstXpath,
			shareDriveDstXpath;

	static {

		// The path is fixed to the root of drive C, so this runs as written only on Windows.
		try (InputStream inputStream = new FileInputStream(propertiesFilePath)) {
			properties.load(inputStream);
			userName = properties.getProperty("UserName");
			passWord = properties.getProperty("PassWord");
			webDriverPath = properties.getProperty("WebDriverPath");
			urlPath = properties.getProperty("Url");
			csvFilePath = properties.getProperty("Csv");

		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
		// setting up the ChromeDriver here
		System.setProperty(driverSetProperty, webDriverPath);
		// Chrome opens as soon as this class is first touched, before any menu choice is made.
		driver = new ChromeDriver();
		driver.manage().window().maximize();
		scanner = new Scanner(System.in);
		// webDriver Elements will be initialized here in static block
		// User name box xPath
		userXpath = "//*[@id=\"email\"]";
		// Password Xpath webElement InputBox
		pwdXpath = "//*[@id=\"safariChange\"]";
		// log In Xpath webBox
		logInXpath = "//*[@id=\"login-submit\"]";
		// team migration options xPatth
		teamMigrationXpath = "//*[@id=\"sidebar\"]/ul/li[4]/a/p[1]";
		// clicking cvs
		csvButton = "//*[@id=\"csvFileUpload\"]";
		deleteButton = "//*[@id=\"clearBtn\" and \"style=\"margin-top: -4px; color: rgb(68, 68, 68); margin-left: -50px; font-size: 17px\"]";
		// after updloading csv select all options button will excute on this
		selectAllOptions = "//*[@id=\"selectAllOpts\"]";
		// after uploading csv 1st option choosing here
		select1stOption = "//*[@id=\"scrollMappedBody\"]/table/tbody/tr/td[1]/input";

		// any of the action you need to do only you can find the next button click here
		nextButton = "//*[@id=\"forNextMove\"]";
		// exicuting the migration here
		startMigration = "//*[@id=\"forNextMove\"]";

		////////////////////////////////////////////////////////////////
		// source xPath--------------------

		// choose one drive as source
		oneDriveSourceXpath = "//*[@name=\"sourceCloud\" and @id=\"62bc4202c2dcac4ee5f51d79\"]";
		// choose box as source
		boxSourceXpath = "//*[@name=\"sourceCloud\" and @id=\"62bc42f2c2dcac4ee5f51f3b\"]";
		// choose drop box as source
		dropBoxSourceXpath = "//*[@name=\"sourceCloud\" and @id=\"62f39562c2dce8bdc833d5c2\"]";
		// sharePoint in source
		sharePointSourceXpath = "//*[@name=\"sourceCloud\" and @id=\"62f3d051c2dc54505262dc32\"]";
		// choose g suit in source
		gSuitSourceXpath = "//*[@name=\"sourceCloud\" and @id=\"62fd04d3c2dc4659edb959f1\"]";
		// Choose g share drive in source
		shareDriveSourceXpath = "//*[@name=\"sourceCloud\" and @id=\"630cf2e7c2dc4b4f1741bbaf\"]";

		// ---------------------------------------------------------------------------------------------------------------------
		// destination cloud, same ids as the source buttons
		// choose one drive as destination
		oneDriveDstXpath = "//*[@name=\"dstCloud\" and @id=\"62bc4202c2dcac4ee5f51d79\"]";
		// choose box as destination
		boxDstXpath = "//*[@name=\"dstCloud\" and @id=\"62bc42f2c2dcac4ee5f51f3b\"]";
		// choose drop box as destination
		dropBoxDstXpath = "//*[@name=\"dstCloud\" and @id=\"62f39562c2dce8bdc833d5c2\"]";
		// Choose sharePoint in destination
		sharePointDstXpath = "//*[@name=\"dstCloud\" and @id=\"62f3d051c2dc54505262dc32\"]";
		// choose g suit in destinatin
		gSuitDstXpath = "//*[@name=\"dstCloud\" and @id=\"62fd04d3c2dc4659edb959f1\"]";
		// Choose g share drive in destination
		shareDriveDstXpath = "//*[@name=\"dstCloud\" and @id=\"630cf2e7c2dc4b4f1741bbaf\"]";

	}

	// signing in here
	public static void signIn() throws InterruptedException {
		driver.get(urlPath);
		// findElement does not wait. The login fields must exist after this fixed one-second
		// pause, or NoSuchElementException is thrown.
		Thread.sleep(1000);
		driver.findElement(By.xpath(userXpath)).sendKeys(userName);
		driver.findElement(By.xpath(pwdXpath)).sendKeys(passWord);
		// The team-migration link is clicked straight after login with no pause, so it must
		// already be present on the next page.
		driver.findElement(By.xpath(logInXpath)).click();
		driver.findElement(By.xpath(teamMigrationXpath)).click();

	}

	// currently only opens notepad
	public static void powerShellCSVscript() throws IOException {
		// The process is started and not waited on. The method returns while Notepad is still
		// open.
		Runtime runtime = Runtime.getRuntime();
		String command = "notepad.exe";
		runtime.exec(command);
	}

	// uploading csv file by pasting its path into the file dialog
	public static void csvFileUpload() throws AWTException, InterruptedException {

		Robot robot = new Robot();
		// The path goes on the system clipboard before the click, so the native file dialog can
		// receive it by Ctrl+V. Robot input goes to whichever window has focus.
		StringSelection stringSelection = new StringSelection(csvFilePath);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, null);
		driver.findElement(By.xpath(csvButton)).click();
		// Gives the OS file dialog time to open and take focus before the keystrokes. If it is not
		// open yet, the paste lands elsewhere.
		Thread.sleep(1000);
		// Ctrl is pressed before V so the keystroke is read as paste. ENTER then confirms the
		// dialog with the pasted path.
		robot.keyPress(KeyEvent.VK_CONTROL);
		robot.keyPress(KeyEvent.VK_V);
		robot.keyRelease(KeyEvent.VK_CONTROL);
		robot.keyRelease(KeyEvent.VK_V);
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.keyRelease(KeyEvent.VK_ENTER);
		// Waits for the uploaded CSV's rows to render before ticking the first row.
		Thread.sleep(2000);
		driver.findElement(By.xpath(select1stOption)).click();
	}

	// Exicuting Migration totally here
	public static void migrationStarts() throws InterruptedException, AWTException {
		// The CSV upload runs only after the source and destination are chosen and the first Next
		// is clicked.
		csvFileUpload();
		driver.findElement(By.xpath(nextButton)).click();
		Thread.sleep(2000);
		driver.findElement(By.xpath(nextButton)).click();
		Thread.sleep(2000);
		driver.findElement(By.xpath(selectAllOptions)).click();
		driver.findElement(By.xpath(nextButton)).click();
		// startMigration has the same XPath as nextButton, so this clicks the same "forNextMove"
		// element a second time.
		driver.findElement(By.xpath(startMigration)).click();
		Thread.sleep(5000);

		// Prints where the browser ended up, as the only sign the migration page was reached.
		System.out.println(driver.getCurrentUrl());
		System.out.println(driver.getTitle());

	}

	// Box for Business to google share drive
	private static void bFB2gShareDrive() throws InterruptedException {
		// Each combination step clicks source, then destination, then Next, in that order on the
		// same page.
		Thread.sleep(1000);
		driver.findElement(By.xpath(boxSourceXpath)).click();
		driver.findElement(By.xpath(shareDriveDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// Box For Business to Google My Drive
	private static void bFB2gSUIT() throws InterruptedException {
		Thread.sleep(1000);
		driver.findElement(By.xpath(boxSourceXpath)).click();
		driver.findElement(By.xpath(gSuitDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// Box for business to SharePoint Online
	private static void bFB2SPO() throws InterruptedException {
		Thread.sleep(1000);
		driver.findElement(By.xpath(boxSourceXpath)).click();
		driver.findElement(By.xpath(sharePointDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// • Box for Business to OneDrive For Business
	private static void bFB2ODB() throws InterruptedException {
		Thread.sleep(1000);
		driver.findElement(By.xpath(boxSourceXpath)).click();
		driver.findElement(By.xpath(oneDriveDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// • Dropbox for Business to Google share drive
	private static void dB2gShareDrive() throws InterruptedException {
		// Waits 30 seconds here, while every other combination step waits 1 second.
		Thread.sleep(30000);
		driver.findElement(By.xpath(dropBoxSourceXpath)).click();
		driver.findElement(By.xpath(shareDriveDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// • Dropbox for Business to Google My Drive
	private static void dB2gSUIT() throws InterruptedException {
		Thread.sleep(1000);
		driver.findElement(By.xpath(dropBoxSourceXpath)).click();
		driver.findElement(By.xpath(gSuitDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// • Dropbox for Business to SharePoint Online
	private static void dB2SPO() throws InterruptedException {
		Thread.sleep(1000);
		driver.findElement(By.xpath(dropBoxSourceXpath)).click();
		driver.findElement(By.xpath(sharePointDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// • Dropbox for Business to OneDrive For Business
	private static void dB2ODB() throws InterruptedException {
		Thread.sleep(1000);
		driver.findElement(By.xpath(dropBoxSourceXpath)).click();
		driver.findElement(By.xpath(oneDriveDstXpath)).click();
		driver.findElement(By.xpath(nextButton)).click();
	}

	// Choose your cloud combinations
	public static void cloudCombinations() throws InterruptedException, AWTException {
		System.out.println("         * 1 Box For Business to OneDrive For Business\r\n" + "\t * 2 Box for Business to SharePoint Online \r\n"
				+ "\t * 3 Box For Business to Google My Drive\r\n" + "\t * 4 Box For Business to Google Shared Drive\r\n"
				+ "\t * 5 Dropbox For Business to Google My Drive \r\n"
				+ "\t * 6 Dropbox For Business to Google Shared Drive \r\n"
				+ "\t * 7 Dropbox For Business to OneDrive For Business \r\n"
				+ "\t * 8 Dropbox For Business to SharePoint Online \r\n"
				+ "    MAKE SURE ABOUT CSV ONCE START MIGRATION YOU CAN'T PAUSE IT... \r\n"
				+ " ARE SURE ABOUT ***** CSV **** \n CHOSE your migration \r\n"
				+ "*************************************************\n\n\n");
		int choice = 0;
		System.out.println("Choose your migration combination");
		// A non-integer entry throws InputMismatchException. A number outside 1–8 and 99 matches
		// no case, so the method returns without doing anything.
		choice = scanner.nextInt();
		switch (choice) {

		case 1 -> {
			System.out.println("Box For Business to OneDrive For Business.... loading just wait a sec");
			signIn();
			bFB2ODB();
			migrationStarts();
		}
		case 2 -> {
			System.out.println("Box for Business to SharePoint Online.... loading just wait a sec");
			signIn();
			bFB2SPO();
			migrationStarts();
		}
		case 3 -> {
			System.out.println("Box For Business to Google My Drive.... loading just wait a sec");
			signIn();
			bFB2gSUIT();
			migrationStarts();
		}
		case 4 -> {
			System.out.println("Box For Business to Google Shared Drive.... loading just wait a sec");
			signIn();
			bFB2gShareDrive();
			migrationStarts();
		}
		case 5 -> {
			System.out.println("Dropbox For Business to Google My Drive.... loading just wait a sec");
			signIn();
			dB2gSUIT();
			migrationStarts();
		}
		case 6 -> {
			System.out.println("Dropbox For Business to Google Shared Drive.... loading just wait a sec");
			signIn();
			dB2gShareDrive();
			migrationStarts();
		}
		case 7 -> {
			System.out.println("Dropbox For Business to OneDrive For Business.... loading just wait a sec");
			signIn();
			dB2ODB();
			migrationStarts();
		}
		case 8 -> {
			System.out.println("Dropbox For Business to SharePoint Online.... loading just wait a sec");
			signIn();
			dB2SPO();
			migrationStarts();
		}
		// 99 shows the menu again and re-prompts, recursing once per entry, without signing in.
		case 99 -> {
			System.out.println("Showing the migration combinations again....");
			cloudCombinations();
		}

		}

	}
}
