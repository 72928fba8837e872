// Stand-in for the migration web site, not the real one: a plain page server on 127.0.0.1 made
// only from what ChromeSignInToStartMigration clicks and types. One account and the port come from
// the settings file named as the first argument. Run by stubs/run: java stubs/MigrationSite.java FILE
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MigrationSite {

	static Properties settings = new Properties();
	// the title of each migration started, its number is its place + 1
	static List<String> migrations = new ArrayList<>();

	static String[][] clouds = { { "62bc4202c2dcac4ee5f51d79", "OneDrive For Business" },
			{ "62bc42f2c2dcac4ee5f51f3b", "Box For Business" }, { "62f39562c2dce8bdc833d5c2", "Dropbox For Business" },
			{ "62f3d051c2dc54505262dc32", "SharePoint Online" }, { "62fd04d3c2dc4659edb959f1", "Google My Drive" },
			{ "630cf2e7c2dc4b4f1741bbaf", "Google Shared Drive" } };

	static String loginForm = "<form method=post action=/login><input id=email name=email placeholder=Email>"
			+ "<input id=safariChange name=password type=password placeholder=Password>"
			+ "<button id=login-submit>Sign in</button></form>";

	public static void main(String[] args) throws IOException {
		try (FileInputStream in = new FileInputStream(args[0])) {
			settings.load(in);
		}
		int port = URI.create(settings.getProperty("Url")).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", MigrationSite::handle);
		server.start();
		System.out.println("Stand-in migration site on port " + port);
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, List<String>> form = parse(exchange.getRequestMethod().equals("POST")
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery());
		if (path.equals("/login")) {
			if (settings.getProperty("UserName").equals(first(form, "email"))
					&& settings.getProperty("PassWord").equals(first(form, "password")))
				send(exchange, 200, "Dashboard", "<div id=sidebar><ul><li><a href=/><p>Dashboard</p></a></li>"
						+ "<li><a href=/><p>One-to-one Migration</p></a></li><li><a href=/><p>Reports</p></a></li>"
						+ "<li><a href=/team-migration><p>Team Migration</p><p>many users at once</p></a></li></ul></div>");
			else
				send(exchange, 200, "Sign in", "<p id=error>Wrong email or password.</p>" + loginForm);
		} else if (path.equals("/team-migration")) {
			send(exchange, 200, "Team Migration", wizard());
		} else if (path.equals("/csv")) {
			try {
				send(exchange, 200, null, Files.readString(Path.of(first(form, "path"))));
			} catch (IOException e) {
				send(exchange, 404, null, "");
			}
		} else if (path.equals("/migrations") && !form.isEmpty()) {
			List<String> pairs = form.getOrDefault("pair", List.of());
			String title = "Migration " + (migrations.size() + 1) + ": " + first(form, "sourceCloud") + " \u2192 "
					+ first(form, "dstCloud") + ", " + pairs.size() + (pairs.size() == 1 ? " user pair" : " user pairs");
			migrations.add(title);
			System.out.println(title + " " + pairs + " options " + form.getOrDefault("option", List.of()));
			exchange.getResponseHeaders().set("Location", "/migrations/" + migrations.size());
			send(exchange, 303, null, "");
		} else if (path.matches("/migrations/[1-9][0-9]*")
				&& Integer.parseInt(path.substring(12)) <= migrations.size()) {
			String title = migrations.get(Integer.parseInt(path.substring(12)) - 1);
			send(exchange, 200, title, "<h1>" + escape(title) + "</h1><p>Started.</p>");
		} else {
			send(exchange, 200, "Sign in", loginForm);
		}
	}

	// the five steps of Team Migration on one page, one Next button (#forNextMove) for all
	static String wizard() {
		StringBuilder radios = new StringBuilder();
		for (String group : new String[] { "sourceCloud", "dstCloud" }) {
			radios.append("<h2>").append(group.equals("sourceCloud") ? "Source" : "Destination").append("</h2>");
			for (String[] cloud : clouds)
				radios.append("<label><input type=radio name=" + group + " id=" + cloud[0] + " value='" + cloud[1]
						+ "'>" + cloud[1] + "</label><br>");
		}
		StringBuilder options = new StringBuilder();
		for (String option : new String[] { "Versions", "Permissions", "Shared links", "Timestamps" })
			options.append("<label><input type=checkbox name=option value='" + option + "'>" + option + "</label><br>");
		return "<form method=post action=/migrations id=wizard>"
				+ "<div class=step>" + radios + "</div>"
				+ "<div class=step hidden><h2>User mapping</h2><button type=button id=csvFileUpload"
				+ " onclick='csvPath.hidden=false;csvPath.focus()'>Upload CSV</button>"
				+ "<input id=csvPath hidden placeholder='CSV path' onkeydown='if(event.key==\"Enter\"){event.preventDefault();load(this.value)}'>"
				+ "<div id=scrollMappedBody><table><tbody></tbody></table></div></div>"
				+ "<div class=step hidden><h2>Review</h2><ul id=review></ul></div>"
				+ "<div class=step hidden><h2>Options</h2><button type=button id=selectAllOpts"
				+ " onclick='for(const o of document.getElementsByName(\"option\"))o.checked=true'>Select all</button><br>"
				+ options + "</div>"
				+ "<div class=step hidden><h2>Summary</h2><p id=summary></p></div>"
				+ "<button type=button id=forNextMove onclick=next()>Next</button></form>"
				+ "<script>let step=0;const steps=document.querySelectorAll('.step');"
				+ "const ticked=()=>[...document.querySelectorAll('[name=pair]:checked')].map(b=>b.value);"
				+ "function next(){if(step==4)return wizard.submit();steps[step].hidden=true;steps[++step].hidden=false;"
				+ "if(step==2)review.replaceChildren(...ticked().map(p=>{const li=document.createElement('li');li.textContent=p;return li}));"
				+ "if(step==4){summary.textContent=wizard.sourceCloud.value+' \u2192 '+wizard.dstCloud.value+', '+ticked().length+' user pair(s)';"
				+ "forNextMove.textContent='Start Migration'}}"
				+ "function load(p){fetch('/csv?path='+encodeURIComponent(p)).then(r=>r.ok?r.text():'').then(t=>{"
				+ "const body=document.querySelector('#scrollMappedBody tbody');body.replaceChildren();"
				+ "for(const line of t.split(/\\r?\\n/))if(line.trim()){const row=body.insertRow(),box=document.createElement('input');"
				+ "box.type='checkbox';box.name='pair';box.value=line;row.insertCell().append(box);"
				+ "for(const cell of line.split(','))row.insertCell().textContent=cell}})}</script>";
	}

	static Map<String, List<String>> parse(String encoded) {
		Map<String, List<String>> form = new HashMap<>();
		if (encoded != null && !encoded.isEmpty())
			for (String pair : encoded.split("&")) {
				String[] kv = pair.split("=", 2);
				form.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
						.add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return form;
	}

	static String first(Map<String, List<String>> form, String name) {
		return form.getOrDefault(name, List.of("")).get(0);
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}

	// a page with the title, or the body as plain text when the title is null
	static void send(HttpExchange exchange, int status, String title, String body) throws IOException {
		String page = title == null ? body
				: "<!DOCTYPE html><html><head><meta charset=utf-8><title>" + escape(title) + "</title></head><body>"
						+ body + "</body></html>";
		byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (title == null ? "text/plain" : "text/html") + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0)
			exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
