package kr.co.prilero.core.json;

import java.io.IOException;
import java.io.Writer;

/**
 * Beans that support customized output of JSON text to a writer shall implement this interface.
 *
 */
public interface JSONStreamAware {
    /**
     * Writes JSON string to Writer stream.
     * 
     * @param out Writer
     * @throws IOException I/O 에러
     */
    void writeJSONString(Writer out) throws IOException;
}
