/*
 * Stand-in for the app's servers, which cannot be reached here: the news feed host (news,
 * newspapers, market data), the weather host, the prayer-time host, the map host and the image
 * host. One small HTTP server on 127.0.0.1 port 80 answers for all of them (stubs/hosts points
 * their names here), building each answer from the data files in stubs/data in the form that the
 * app's parsers read. Prayer times are computed by the Adhan library; pictures are plain
 * generated images.
 */
package com.lantatro.stubs;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StandInServer {

	private static final String FEED = "http://www.news-feed.example";

	interface Answer<T> {
		T answer(Map<String, String> query) throws IOException;
	}

	/** An answer's type and body, from the request's query ("path" holds the path under its prefix). */
	private record Page(String type, Answer<byte[]> body) {
	}

	private static final Map<String, Page> PAGES = new LinkedHashMap<>();

	/** Starts the server once a JVM; each Robolectric sandbox loads this class anew. */
	public static synchronized void start() throws IOException {
		if (System.getProperty("stubs.server") != null) {
			return;
		}
		PAGES.put("/scxy/detayListe157.php", text(StandInServer::news));
		PAGES.put("/scxy/gazeteListeY.php", text(q -> newspapers()));
		PAGES.put("/scxy/iimkb3.php", text(q -> market()));
		PAGES.put("/scxy/weather157.php", text(StandInServer::weather));
		PAGES.put("/hususi_iphone/ipadVakitler.php", text(StandInServer::prayerTimes));
		// under the JVM, URL.getContent() gives a stream only for a type that is not an image
		PAGES.put("/maps/api/staticmap", picture("application/octet-stream", "png", q -> {
			// Only size is read, so every request gets a flat green field with a blue dot in the
			// middle, whatever place or zoom it asks for, where a real static map service draws
			// the map of that place.
			String[] size = q.get("size").split("x");
			return plain(Integer.parseInt(size[0]), Integer.parseInt(size[1]), new Color(0xCDE6C1), Color.BLUE);
		}));
		PAGES.put("/p/", picture("image/png", "png", q -> plain(160, 120, colourOf(q.get("path")), null)));
		PAGES.put("/gazete/", picture("image/jpeg", "jpeg", q -> frontPage(colourOf(q.get("path")))));

		// a plain socket server: the map address holds '|', which the JDK's HttpServer refuses
		ServerSocket socket = new ServerSocket(80, 50, InetAddress.getLoopbackAddress());
		ExecutorService workers = Executors.newCachedThreadPool(StandInServer::daemon);
		daemon(() -> {
			while (true) {
				try {
					Socket client = socket.accept();
					workers.execute(() -> serve(client));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
		System.setProperty("stubs.server", "started");
	}

	private static Thread daemon(Runnable work) {
		Thread thread = new Thread(work, "stand-in server");
		thread.setDaemon(true);
		return thread;
	}

	/** Answers one GET request and closes the connection. */
	private static void serve(Socket client) {
		try (Socket c = client) {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
			String target = in.readLine().split(" ")[1];
			while (!in.readLine().isEmpty()) {
				// headers are not needed
			}
			String path = target.split("\\?")[0];
			String status = "404 Not Found", type = "text/plain";
			byte[] body = new byte[0];
			for (Map.Entry<String, Page> page : PAGES.entrySet()) {
				if (path.startsWith(page.getKey())) {
					Map<String, String> query = query(target);
					query.put("path", path.substring(page.getKey().length()));
					status = "200 OK";
					type = page.getValue().type();
					body = page.getValue().body().answer(query);
					break;
				}
			}
			OutputStream out = c.getOutputStream();
			out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(body);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Page text(Answer<String> answer) {
		return new Page("text/plain; charset=utf-8", q -> answer.answer(q).getBytes(StandardCharsets.UTF_8));
	}

	private static Page picture(String type, String format, Answer<BufferedImage> answer) {
		return new Page(type, q -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(answer.answer(q), format, out);
			return out.toByteArray();
		});
	}

	/** The parameters of a request target's query. */
	private static Map<String, String> query(String target) {
		Map<String, String> q = new HashMap<>();
		int mark = target.indexOf('?');
		for (String pair : mark < 0 ? new String[0] : target.substring(mark + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	/** The tab-separated rows of a data file, comment lines left out. */
	public static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs", "data", file), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				rows.add(line.split("\t"));
			}
		}
		return rows;
	}

	/** Items of category bit k, newest first, at most 15: a count, then nine fields an item. */
	static String news(Map<String, String> q) throws IOException {
		int k = Integer.parseInt(q.get("k"));
		List<String[]> items = new ArrayList<>();
		for (String[] row : rows("news.txt")) {
			if ((Integer.parseInt(row[0]) & k) != 0) {
				items.add(row);
			}
		}
		items.sort((a, b) -> b[2].compareTo(a[2]));
		items = items.subList(0, Math.min(15, items.size()));
		StringBuilder out = new StringBuilder().append(items.size()).append('\1');
		for (String[] row : items) {
			// id, header, description, image, -, date, -, -, content
			for (String field : new String[] { row[1], row[4], row[5], row[3], "", row[2], "", "", row[6] }) {
				out.append(field).append('\1');
			}
		}
		return out.toString();
	}

	/**
	 * The day's papers, each a name and its front page's address. The app cuts the first name from
	 * the half of the text before ".png" and each later one from the half less one of the text
	 * between a ".jpeg" and the next address, so each name is padded to those lengths.
	 */
	static String newspapers() throws IOException {
		StringBuilder out = new StringBuilder(LocalDate.now().toString().replace("-", ""));
		List<String[]> papers = rows("newspapers.txt");
		for (int i = 0; i < papers.size(); i++) {
			String name = papers.get(i)[1];
			out.append(name).append(i == 0 ? name : name.substring(0, name.length() - 2)).append(".png")
					.append(FEED).append("/gazete/").append(papers.get(i)[0]).append(".jpeg");
		}
		return out.toString();
	}

	/**
	 * 49 daily closes, times 1000: lines 0 to 47 end in a day's four values, line 48 holds the
	 * chart's date labels joined by tabs and the newest day's values; line 49 is not read.
	 */
	static String market() throws IOException {
		List<String[]> days = rows("market.txt");
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < days.size(); i++) {
			String[] day = days.get(i);
			if (i == days.size() - 1) {
				List<String> labels = new ArrayList<>();
				for (int j = 0; j < days.size(); j += 12) {
					String[] ymd = days.get(j)[0].split("-");
					labels.add(ymd[2] + "." + ymd[1]);
				}
				out.append(String.join("\t", labels));
			} else {
				out.append(day[0]);
			}
			for (int j = 1; j <= 4; j++) {
				out.append(' ').append(Math.round(Double.parseDouble(day[j]) * 1000));
			}
			out.append('\n');
		}
		return out.append(Instant.now().getEpochSecond()).append('\n').toString();
	}

	/**
	 * The nearest station's report, fields separated by \2: a station with a full report gives
	 * field 2 the degrees and field 5 the icon.
	 */
	static String weather(Map<String, String> q) throws IOException {
		String[] s = nearest(rows("weather.txt"), Double.parseDouble(q.get("a")), Double.parseDouble(q.get("t")));
		List<String> fields = new ArrayList<>(List.of("1"));
		fields.addAll(Arrays.asList(s).subList(2, s.length));
		fields.add(Instant.now().toString());
		return String.join("\2", fields) + "\n";
	}

	/**
	 * The day's times at the asked place: line 0 the server's time and the distance to the nearest
	 * known place, lines 1 and 2 that place, line 5 the seconds from now to each time.
	 */
	static String prayerTimes(Map<String, String> q) throws IOException {
		double lat = Double.parseDouble(q.get("arz")), lon = Double.parseDouble(q.get("tul"));
		long now = Instant.now().getEpochSecond();
		ZoneId zone = ZoneId.of(q.get("n"));
		LocalDate day = Instant.ofEpochMilli((long) (Double.parseDouble(q.get("ts")) * 1000)).atZone(zone).toLocalDate();
		PrayerTimes times = new PrayerTimes(new Coordinates(lat, lon),
				new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()),
				CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
		String[] place = nearest(rows("places.txt"), lat, lon);
		String[] fields = new String[14];
		Arrays.fill(fields, "0");
		Date[] order = { times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha };
		int[] at = { 2, 4, 7, 8, 11, 13 };
		for (int i = 0; i < at.length; i++) {
			long seconds = order[i].getTime() / 1000 - now;
			fields[at[i]] = seconds < 0 ? "-" + -seconds : String.valueOf(seconds);
		}
		return String.join("\n", "1\t" + now + "\t" + String.format(Locale.US, "%.2f", km(lat, lon, place)),
				place[2], place[3], place[0] + "," + place[1], day.toString(), String.join("\t", fields)) + "\n";
	}

	private static String[] nearest(List<String[]> rows, double lat, double lon) {
		String[] best = null;
		for (String[] row : rows) {
			if (best == null || km(lat, lon, row) < km(lat, lon, best)) {
				best = row;
			}
		}
		return best;
	}

	/** Great-circle distance from lat, lon to a row's latitude and longitude (its first columns). */
	private static double km(double lat, double lon, String[] row) {
		double lat2 = Math.toRadians(Double.parseDouble(row[0])), lat1 = Math.toRadians(lat);
		double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(row[1]) - lon);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	/** A colour of its own for each name. */
	public static Color colourOf(String name) {
		return Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.8f);
	}

	/** A plain picture; with a marker colour, a dot in its middle. */
	private static BufferedImage plain(int width, int height, Color fill, Color marker) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(fill);
		g.fillRect(0, 0, width, height);
		if (marker != null) {
			g.setColor(marker);
			g.fillOval(width / 2 - 6, height / 2 - 6, 12, 12);
		}
		g.dispose();
		return image;
	}

	/** A paper's front page: a white page under a masthead in the paper's colour. */
	private static BufferedImage frontPage(Color masthead) {
		BufferedImage image = plain(300, 420, Color.WHITE, null);
		Graphics2D g = image.createGraphics();
		g.setColor(masthead);
		g.fillRect(0, 0, 300, 70);
		g.dispose();
		return image;
	}
}
