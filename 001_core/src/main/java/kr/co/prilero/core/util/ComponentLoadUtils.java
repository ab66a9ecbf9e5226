/*
 * Finds classes on the classpath, in a jar or in a class loader's loaded set, and registers them
 * in the shared ComponentRegister singleton. Directory scanning and loader inspection keep only
 * IComponent types, while the jar-stream path registers every class. Each instance resolves
 * classes through one loader, the thread context loader by default. Jar loading by path creates a
 * child URLClassLoader with that loader as parent. loadJarInDir instead adds jars to the system
 * class loader.
 */
package kr.co.prilero.core.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kr.co.prilero.core.control.ComponentRegister;
import kr.co.prilero.core.control.IComponent;
import kr.co.prilero.core.exception.SystemException;

public class ComponentLoadUtils {
	private ClassLoader _loader = null;
	/**
	 * Static, so every instance adds to the same registry.
	 */
	private static ComponentRegister _cr = ComponentRegister.getInstance();
	
	public ComponentLoadUtils() {
		_loader = Thread.currentThread().getContextClassLoader();
	}
	
	public ComponentLoadUtils(ClassLoader loader) {
		_loader = loader;
	}
	
	public void load() throws IOException, ClassNotFoundException {
		// An empty name asks for every classpath root. For a directory root, listFiles gives its
		// entries; for any other root it gives null, which findClasses ignores.
		Enumeration<URL> resources = _loader.getResources("");
		
		while (resources.hasMoreElements()){
			URL resource = resources.nextElement();
			findClasses(new File(resource.getFile()).listFiles(), null);
        }
	}
	
	public void loadInClass(Class<?> target) throws IOException, ClassNotFoundException {
		URL url = target.getProtectionDomain().getCodeSource().getLocation();
		try (InputStream stream = url.openStream()) {
			loadInJar(stream);
		}
	}
	
	public void loadInJar(String dir) throws IOException, ClassNotFoundException {
		try (InputStream stream = new FileInputStream(dir)) {
			// A child loader over the jar lets its classes resolve, with _loader as parent for
			// their dependencies. The same file is read separately as a zip stream to list the
			// entry names.
			new ComponentLoadUtils(new URLClassLoader(new URL[] { new File(dir).toURI().toURL() }, _loader)).loadInJar(stream);
		}
	}
	
	/**
	 * Every .class entry is loaded through _loader and registered, whether or not it
	 * implements IComponent. The stream is not closed here.
	 */
	public void loadInJar(InputStream stream) throws IOException, ClassNotFoundException {
		ZipInputStream zip = new ZipInputStream(stream);
		for(ZipEntry entry = zip.getNextEntry() ; entry!=null ; entry = zip.getNextEntry()) {
			if(entry.isDirectory()) {
				continue;
			}
			
			if(entry.getName().endsWith(".class")) {
				// Turns the entry path into a binary name, e.g. kr/co/A.class becomes kr.co.A once
				// the suffix is cut below.
				String className = entry.getName().replace('/', '.');
				
				// Initialization is requested, so each class's static initializers run here. A
				// class that cannot be found stops the whole scan with the exception.
				Class<?> clazz = Class.forName(className.substring(0, className.length() - ".class".length()), true, _loader);
				_cr.add(clazz);
			}
		}
	}
	
	public void loadJarInDir(String dir) {
		try {
			// Depends on the system loader being a URLClassLoader and on reaching its protected
			// addURL by reflection. Any failure here surfaces as a RuntimeException.
			URLClassLoader loader = (URLClassLoader) ClassLoader.getSystemClassLoader();
			final Method method = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
			method.setAccessible(true);
			
			File file = new File(dir);
			if(!file.isDirectory()) {
				throw new SystemException("File is null. {0}",dir);
			}
			
			file.listFiles(new FileFilter() {
				@Override
				public boolean accept(File jar) {
					// Matches any name containing .jar, in any case. A failed addURL is only
					// printed, so the remaining jars still load.
					if(jar.toString().toLowerCase().contains(".jar")) {
						try {
							method.invoke(loader, jar.toURI().toURL());
							System.out.println(jar.getName()+" is loaded.");
						} catch (Exception e) {
							System.out.println(jar.getName()+" can't load.");
						}
					}
					// Returning false keeps the result array empty; the filter runs only to add
					// each jar URL.
					return false;
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public void getLoadClassFromFile(String path){

        File file = new File(path);
		try {
			URL url = file.toURL();
		    URL[] urls = {url};

		    URLClassLoader loader = new URLClassLoader(urls, _loader);

			Field f = ClassLoader.class.getDeclaredField("classes");
			f.setAccessible(true);
			
			List<Class<?>> classes = new ArrayList<Class<?>> ((Vector<Class<?>>)f.get(loader));
			for(Class<?> c : classes){
				if(IComponent.class.isAssignableFrom(c)) {
					_cr.add(c);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public void listLoadedClasses() {
		Object temp = null;
		Field fldClasses = null;
		Class<?> clKlass = _loader.getClass();
		
		System.out.println("Classloader: " + clKlass.getCanonicalName());
		
		// The classes field is declared on java.lang.ClassLoader itself, so the climb stops there
		// whatever subclass _loader is.
		while ((clKlass != java.lang.ClassLoader.class)) {
			clKlass = clKlass.getSuperclass(); // Walk up the class hierarchy
		}

		try {
			fldClasses = clKlass.getDeclaredField("classes");
			
			fldClasses.setAccessible(true);
			Vector<?> classes = null;
			classes = (Vector<?>) fldClasses.get(_loader);
			Iterator<?> iter = classes.iterator();
			
			while (iter.hasNext()) {
				temp = iter.next();
				
				if(!IComponent.class.isAssignableFrom((Class<?>) temp)) {
					continue;
				}
				
				_cr.add((Class<?>) temp);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Walks a directory tree depth-first and builds the dotted package name from folder names,
     * e.g. root/kr/co/A.class yields kr.co.A.
     */
    private void findClasses(File[] files, String packageName) throws ClassNotFoundException {
        if (files == null) return;

        for (File file : files) {
            if (file.isDirectory()) {
                assert !file.getName().contains(".");
                if(packageName == null){
                	findClasses(file.listFiles(), file.getName());
                } else {
                	findClasses(file.listFiles(), packageName + "." + file.getName());
                }
            } else if (file.getName().endsWith(".class")) {
                
                Class<?> c = null;
                
                try {
					// Cutting 6 characters drops the .class suffix. A name the loader cannot find
					// is skipped, not reported.
					c = _loader.loadClass(packageName + '.' + file.getName().substring(0, file.getName().length() - 6));
				} catch (ClassNotFoundException e) {
					continue;
				}
                
                if(IComponent.class.isAssignableFrom(c)) {
                	_cr.add(c);
                }
                
            }
        }
	}

}
