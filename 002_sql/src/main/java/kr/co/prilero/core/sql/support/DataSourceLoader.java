/*
 * Scans a directory for data source definition files and registers one settings object per file
 * with BasicDataSource, replacing whatever was registered before. The public load wraps any
 * failure in SystemException. The private load clears both registries, keeps files ending in
 * -datasource.xml or -datasource.json, takes the source name from the prefix, and dispatches on
 * extension to a JSON or an XML parser. Both parsers fill a DataSourceInfo the same way: flags,
 * name, config and control type first, then one entry per property. Encrypted properties are
 * stored as read, and the others pass through placeholder formatting.
 */
package kr.co.prilero.core.sql.support;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.control.ComponentPipelines;
import kr.co.prilero.core.dto.DataRepository;
import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.exception.InvalidDataException;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.sql.DataSourceControlType;
import kr.co.prilero.core.sql.DataSourceFileType;
import kr.co.prilero.core.sql.IDataSourceInfo;
import kr.co.prilero.core.sql.exception.DatabaseException;
import kr.co.prilero.core.util.FileUtils;
import kr.co.prilero.core.util.StringUtils;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DataSourceLoader {

	/**
	 * Any exception, including an unsupported file type or a parse error, is rewrapped, so callers
	 * see only SystemException.
	 */
	public static void load(String path) throws SystemException {
		try {
			load(new File(path));
		} catch (Exception ex) {
			throw new SystemException(ex);
		}
	}

	private static void load(File fileDir) throws SAXException, IOException, SystemException {

		// Clearing happens before the null and directory checks, so a bad path leaves both
		// registries empty instead of keeping the old entries.
		BasicDataSource.clearDataSource();
		BasicDataSource.clearDataSourceInfo();
		if (fileDir == null) {
			Log.warn(DataSourceLoader.class, "file path is null");
			return;
		}

		if (fileDir.isDirectory()) {

			File[] files = fileDir.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return FileUtils.isExtension(name, new String[] { "-datasource.xml","-datasource.json" });
				}
			});

			int extIdx = 0;
			String fileName = null;
			String name = null;
			String fileExt = null;
			IDataSourceInfo info = null;
			for (final File file : files) {
				fileName = file.getName();
				fileExt = FileUtils.getExtension(fileName);
				// The name is the text before the suffix: for orders-datasource.xml with extension
				// xml, extIdx is 6 and name is orders.
				extIdx = fileName.lastIndexOf("-datasource." + fileExt);
				name = fileName.substring(0, extIdx);
				if (file.isFile()) {
					// The filter admits only the two suffixes; any other extension reaching the
					// default branch aborts the whole load.
					switch (fileExt.toUpperCase()) {
					case "XML":
						info = getInfoFromXml(name, file);
						break;
					case "JSON":
						info = getInfoFromJson(name, file);
						break;
					default:
						throw new SystemException("Unsupported file type : %s",fileExt);
					}
					// A null result means the file held no usable definition, and it is skipped.
					// addDataSourceInfo upper-cases the name and keeps the first entry, so
					// orders-datasource.xml and orders-datasource.json both map to ORDERS, and
					// whichever listFiles returns first wins.
					if (info != null)
						BasicDataSource.addDataSourceInfo(name, info);
				}

			}

			// Logs the number of registered infos, which can be lower than the number of matched
			// files.
			Log.info(DataSourceLoader.class, "Datasource.load : %d files", BasicDataSource.getDataSourceInfoSize());

		} else
			Log.warn(DataSourceLoader.class, "Not found of datasource file : {0}", fileDir.getAbsoluteFile());
	}

	private static IDataSourceInfo getInfoFromJson(String name, File file) throws DatabaseException, IOException, InvalidDataException {
		String str = FileUtils.readFileToString(file);
		IData data = DataRepository.create(str);
		if( data == null || data.size() == 0)
			return null;
		
		boolean usable = data.getBoolean("usable");
		boolean usepool = data.getBoolean("usepool");
		String config = data.getString("config");
		String control = data.getString("control");
		IData properties = data.get("properties");
		IDataSourceInfo ads = new DataSourceInfo();
		ads.setUsable(usable);
		ads.setUsePool(usepool);
		ads.setName(name);
		ads.setConfig(config);
		ads.setFileType(DataSourceFileType.JSON);
		ads.setControlType(DataSourceControlType.of(control));
		
		IData item = null;
		String key = null;
		Object value = null;
		String encryptionKey = null;
		boolean encryption = false;
		// Each property is either a node with value, encryption and key fields, or a plain value.
		// Casting a plain value to IData throws ClassCastException, and the catch stores that
		// value directly.
		for (String k : properties) {
			try{
				item = (IData)properties.get( k ); // is node
				value = item.getObject("value");
				encryption = item.getBoolean("encryption");
				// Encrypted values are stored as read, without placeholder substitution; a blank
				// key falls back to a fixed default key string.
				if (encryption) {
					encryptionKey = item.getString("key");
					if (encryptionKey.trim().length() == 0)
						key = "PLACEHOLDER_KEY2";
					else
						key = encryptionKey;
					ads.setEncryptionField(k, key);
					ads.set(k, value);
				} else if (value instanceof String) {
					ads.set(k, FrameEnvironment.formatPlaceholder(value.toString()));
				} else {
					ads.set(k, value);
				}
			}catch(ClassCastException ex){
				// plain value instead of a property node
				value = properties.getObject(k);
				if (value instanceof String) {
					ads.set(k, FrameEnvironment.formatPlaceholder(value.toString()));
				} else {
					ads.set(k, value);
				}
			}
			
		}
		return ads;
	}
	
	private static IDataSourceInfo getInfoFromXml(String name, File file) throws DatabaseException, DOMException, SAXException, IOException {
		
		// Only a root element named datasource, in any case, is accepted; any other root returns
		// null and the file is skipped.
		Node first = ComponentPipelines.Instance.toFirst(file);
		if( first.getNodeType() == Node.ELEMENT_NODE && first.getNodeName().toLowerCase().equals("datasource")) {
			
			String config = null;
			String control = null;
			// Both flags default to true when their attribute is missing, and Boolean.valueOf
			// turns any text other than true into false.
			boolean usable = true; 
			boolean usepool = true;

			NamedNodeMap fnm = first.getAttributes(); // root attrs
			Node uattr = fnm.getNamedItem("usable");
			if( uattr != null)
				usable = Boolean.valueOf(uattr.getNodeValue());
			Node uconf = fnm.getNamedItem("config");
			if( uconf != null)
				config = uconf.getNodeValue();
			Node uctl = fnm.getNamedItem("control");
			if( uctl != null)
				control = uctl.getNodeValue(); 
			Node uupool = fnm.getNamedItem("usepool");
			if( uupool != null)
				usepool = Boolean.valueOf(uupool.getNodeValue());
			
			IDataSourceInfo ads = new DataSourceInfo();
			ads.setUsable(usable);
			ads.setUsePool(usepool);
			ads.setName(name);
			ads.setConfig(config);
			ads.setFileType(DataSourceFileType.XML);
			ads.setControlType(DataSourceControlType.of(control));

			NodeList nl = first.getChildNodes();
			// Only element children count; text and comment nodes between them are skipped. The
			// element name becomes the property key, so <Url> stores under Url, matching the
			// DataSourceElementType names.
			for (int k = 0; k < nl.getLength(); k++) {
				
				Node node = nl.item(k); // is node
				if( node.getNodeType() == Node.ELEMENT_NODE) {
			
					if (node.getNodeName().equals("DefaultAutoCommit"))
						Log.info(DataSourceLoader.class,"");

					NamedNodeMap nnm = node.getAttributes();
					Node encryption = nnm.getNamedItem("encryption");
					// Any encryption attribute marks the field as encrypted, whatever its value; a
					// missing or empty key attribute falls back to a fixed default key string.
					if (encryption != null) {
						String key = null;
						Node ekey = nnm.getNamedItem("key");
						if (ekey == null) {
							key = "PLACEHOLDER_KEY2";
						} else {
							key = ekey.getTextContent();
							if (StringUtils.isNullOrEmpty(key)) {
								key = "PLACEHOLDER_KEY2";
							}
						}
						ads.setEncryptionField(node.getNodeName(), key);
						// The encrypted text is trimmed but not placeholder-formatted, so the
						// stored value stays as written.
						ads.set(node.getNodeName(), node.getTextContent().trim()); 
					} else {
						ads.set(node.getNodeName(), FrameEnvironment.formatPlaceholder(node.getTextContent().trim())); // value node
					}
				}
			} // end for loop

			return ads;
		}
		return null;
	}
	
}
