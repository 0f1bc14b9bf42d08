/*
 * Stand-in for the AR screens' content servers (media.example, arcontent.example,
 * ar-content.example), which can't be reached from here: an HTTPS server on this machine that
 * serves the files a run gives it (scenes JSON, augmented-image databases, models, videos).
 *
 * The app's URLs stay as they are; a run points those host names at this machine and trusts this
 * server's self-signed certificate with the JVM settings
 *   -Djdk.net.hosts.file=stubs/server/hosts
 *   -Djavax.net.ssl.trustStore=stubs/server/ar-content-truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * (the tests' argLine in pom.xml has them). The URLs name no port, so the server listens on 443.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.ArContentServer -Dexec.args="DIR"
 * serves the files under DIR by their paths (DIR/augmented/scenes.json is /augmented/scenes.json).
 */
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ArContentServer {
	public static final int HTTPS_PORT = 443;
	private static final String KEY_STORE = "stubs/server/ar-content.p12";
	private static final char[] PASSWORD = "changeit".toCharArray();

	private final HttpsServer mServer;
	private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();

	/** An HTTPS server on the port, with the key in stubs/server/ar-content.p12 (a path from the project folder). */
	public ArContentServer(int port) throws IOException, GeneralSecurityException{
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try(InputStream in = new FileInputStream(KEY_STORE)){
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		mServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
		mServer.createContext("/", exchange -> {
			byte[] body = mFiles.get(exchange.getRequestURI().getPath());
			if(body == null){
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			exchange.sendResponseHeaders(200, body.length);
			try(OutputStream out = exchange.getResponseBody()){
				out.write(body);
			}
		});
	}

	public ArContentServer start(){
		mServer.start();
		return this;
	}

	public void stop(){
		mServer.stop(0);
	}

	/** Serves the content at the path (e.g. "/augmented/scenes.json"). */
	public ArContentServer put(String path, byte[] content){
		mFiles.put(path, content);
		return this;
	}

	public ArContentServer put(String path, String content){
		return put(path, content.getBytes(StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws Exception{
		ArContentServer server = new ArContentServer(HTTPS_PORT);
		Path root = Paths.get(args[0]);
		try(Stream<Path> files = Files.walk(root)){
			for(Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator){
				server.put("/" + root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
			}
		}
		server.start();
		System.out.println("AR content server on port " + HTTPS_PORT + ", serving " + root);
	}
}
