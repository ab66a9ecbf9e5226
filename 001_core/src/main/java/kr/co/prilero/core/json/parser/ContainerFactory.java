package kr.co.prilero.core.json.parser;

import java.util.List;
import java.util.Map;

/**
 * Container factory, User can override the default factory by this.
 *
 */
public interface ContainerFactory {
    /**
     * @return A Map instance to store JSON object.
     */
    Map createObjectContainer();

    /**
     * @return A List instance to store JSON array.
     */
    List creatArrayContainer();
}
