/*
 * Runs as a compiler annotation processor. In each round it walks every element annotated with
 * AComponentBean and writes a log line for it. AComponentBean has SOURCE retention and is dropped
 * from class files, so this compile-time pass is where it can be observed. init stores the
 * environment's helpers before process is called.
 */
package kr.co.prilero.core.control.annotation;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

import kr.co.prilero.core.control.ComponentRegister;
import kr.co.prilero.core.log.Log;

/**
 * 
 * Class: AComponentScanProcessor<br/>
 * Description: Logs elements annotated by {@link AComponentBean}.<br/>
 *
 */
@SupportedAnnotationTypes({"kr.co.prilero.core.control.annotation.AComponentBean" })
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class AComponentScanProcessor extends AbstractProcessor {
    
    private Types typeUtils = null;
    private Elements elementUtils = null;
    private Filer filer = null;
    private Messager messager = null;
    private ComponentRegister _factory = ComponentRegister.getInstance();
    private int round = 0;
    
	@Override
	public synchronized void init(ProcessingEnvironment processingEnvironment ) {
		// super.init must run first, because it sets processingEnv, which the following lines
		// read.
		super.init(processingEnvironment);
		typeUtils = processingEnv.getTypeUtils();
		elementUtils = processingEnv.getElementUtils();
		filer = processingEnv.getFiler();
		messager = processingEnv.getMessager();
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment environment) {

	    // Only AComponentBean is declared as supported, so this set holds at most that one
	    // annotation type.
	    for (TypeElement typeElement : annotations)
 		{
			// Obtain all elements that carry the supplied annotation
			for (Element element : environment.getElementsAnnotatedWith(typeElement)) 
			{
				AComponentBean bean = element.getAnnotation(AComponentBean.class);
				// Guards against a null lookup. Elements found through AComponentBean normally
				// carry it.
				if(bean != null) {
				    Log.info(this, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> @AComponentBean at " + element );
				}
			}
 		}
		// Returning true claims AComponentBean, so later processors are not asked to handle it.
		return true;
	}

}
