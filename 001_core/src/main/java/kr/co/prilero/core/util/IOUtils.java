/*
 * Collects local network facts, namely site-local addresses and a free port, and forwards stream
 * buffering, copying and reading to commons-io. Text reads decode with the charset from
 * FrameEnvironment rather than one the caller chooses.
 */
package kr.co.prilero.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.exception.SystemRuntimeException;
import kr.co.prilero.core.log.Log;

/**
 * This class is wrapper class, which is org.apache.commons.io.IOUtils class.
 * 
 */
public class IOUtils {
	
	public static String getFirstIPAddress() {
		// Order follows the interface enumeration, so first and last depend on the OS. Returns
		// null when no site-local address exists.
		List<String> ret = getIPAddress();
		
		if (ret.size() > 0) {
			return ret.get(0);
		}
		
		return null;
	}

	public static String getLastIPAddress() {
		List<String> ret = getIPAddress();
		
		if (ret.size() > 0) {
			return ret.get(ret.size() - 1);
		}
		
		return null;
	}

	/**
	 * 루프백, 링크 로컬이 아닌 사이트 로컬 IP 주소 목록을 반환한다.
	 * 
	 * @return
	 */
	public static List<String> getIPAddress() {
		List<String> ret = new ArrayList<>();

        try
        {
        	Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
        	while (en.hasMoreElements())
	        {
                NetworkInterface intf = en.nextElement();
                
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements())
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    
                    //Accept a non-loopback address
                    if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress() ||
                        !inetAddress.isSiteLocalAddress())
                        continue;
                    ret.add(inetAddress.getHostAddress().toString());
                }
            }
        }
        catch (SocketException e)
        {
            // A lookup failure is logged, and the method returns whatever was gathered, possibly
            // an empty list.
            Log.error(IOUtils.class, "NetUtils.getIPAddress.fail", e);
        }
        
        return ret;
	}
	
	public static int getRandomPort() {
		ServerSocket ss = null;
    	int port = 0;
    	
    	try {
    		// Binding to port 0 makes the OS pick a free ephemeral port.
    		ss = new ServerSocket(port);
    		
    		port = ss.getLocalPort();
    	} catch (Exception e) {
    		throw new SystemRuntimeException(e);
    	} finally {
    		if (ss != null) {
    			try {
    				// The socket is closed before returning, so the port is known to be free only
    				// at that moment, and another process may take it.
    				ss.close();
    			}
    			catch (Exception e) {
    				throw new SystemRuntimeException(e);
    			}
    		}
    	}
    	
		return port;
	}

	public static BufferedInputStream buffer(InputStream input) throws IOException {
		return org.apache.commons.io.IOUtils.buffer(input);
	}
	
	public static BufferedInputStream buffer(InputStream input, int size) throws IOException {
		return org.apache.commons.io.IOUtils.buffer(input, size);
	}
	
	public static BufferedOutputStream buffer(OutputStream output) throws IOException {
		return org.apache.commons.io.IOUtils.buffer(output);
	}
	
	public static BufferedOutputStream buffer(OutputStream output, int size) throws IOException {
		return org.apache.commons.io.IOUtils.buffer(output, size);
	}
	
	public static int buffer(InputStream input, OutputStream output) throws IOException {
		// Copies all of input into output. commons-io returns -1 when more than Integer.MAX_VALUE
		// bytes were copied.
		return org.apache.commons.io.IOUtils.copy(input, output);
	}
	
	public static long buffer(InputStream input, OutputStream output, int size) throws IOException {
		// The size sets the copy buffer length, and the long result is the byte count.
		return org.apache.commons.io.IOUtils.copy(input, output, size);
	}
	
	public static List<String> readLines(InputStream input) throws IOException {
		// Decodes with the framework charset. The stream is read to the end but not closed.
		return org.apache.commons.io.IOUtils.readLines(input, FrameEnvironment.getCharSet());
	}
	
	public static InputStream toBufferedInputStream(InputStream input) throws IOException {
		return org.apache.commons.io.IOUtils.toBufferedInputStream(input);
	}
	
	public static InputStream toBufferedInputStream(InputStream input, int size) throws IOException {
		return org.apache.commons.io.IOUtils.toBufferedInputStream(input, size);
	}
	
	public static BufferedReader toBufferedReader(Reader reader) throws IOException {
		return org.apache.commons.io.IOUtils.toBufferedReader(reader);
	}
	
	public static BufferedReader toBufferedReader(Reader reader, int size) throws IOException {
		return org.apache.commons.io.IOUtils.toBufferedReader(reader, size);
	}
	
	public static byte[] toByteArray(InputStream input) throws IOException {
		return org.apache.commons.io.IOUtils.toByteArray(input);
	}
	
	public static InputStream toInputStream(byte[] input) throws IOException {
		// Wraps the array without copying it, so later changes to the array show through the
		// stream.
		return new ByteArrayInputStream(input);
	}

	public static OutputStream toOutputStream(byte[] input) throws IOException {
		// Returns a ByteArrayOutputStream preloaded with input; further writes append after those
		// bytes.
		ByteArrayOutputStream b = new ByteArrayOutputStream();

		b.write(input);
		return b;
	}
	
	public static String toString(InputStream input) throws IOException {
		// Reads the whole stream and decodes it with the framework charset.
		return org.apache.commons.io.IOUtils.toString(input, FrameEnvironment.getCharSet());
	}
}
