/*
 * Declares no members; implementing it only makes a type Serializable.
 */
package kr.co.prilero.core.dto;

import java.io.Serializable;

public interface ISerializableObject extends Serializable {

}
