/*
 * Presents the child nodes of a DOM node as an IDataList, read by index and handed back raw,
 * wrapped in XmlData, or as a nested XmlDataList of their own children. A NodeList from
 * getChildNodes is live, so removing an entry detaches the node from its parent in the document
 * and later indices shift down by one. Size and indices count every child node, including text and
 * comment nodes, not just elements. Only index-based reads and removals work; add returns false,
 * and most bulk Collection methods throw SystemRuntimeException.
 */
package kr.co.prilero.core.dto;

import java.util.Collection;
import java.util.Iterator;

import kr.co.prilero.core.exception.SystemRuntimeException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlDataList implements IDataList {
  /**
   * Left null when a constructor is given null.
   */
  private NodeList _nodes = null;

  XmlDataList(){
    _nodes = null;
  }
  XmlDataList(String xml){
    // The list holds the children of whatever node XmlData.parseNode returns; a null result leaves
    // no list.
    if (xml==null) return;
    Node node = XmlData.parseNode(xml);
    if (node != null)
      _nodes = node.getChildNodes();
  }
  XmlDataList(Node node){
    if (node==null) return;
    _nodes = node.getChildNodes();
  }
  XmlDataList(NodeList nodes){
    if (nodes==null) return;
    _nodes = nodes;
  }
  
  @Override
  public Iterator<Object> iterator() {
    throw new SystemRuntimeException("Unsupported API");
  }

  @Override
  public int size() {
    return _nodes.getLength();
  }

  @Override
  public boolean isEmpty() {
    if (_nodes.getLength()==0)
      return true;
    return false;
  }

  @Override
  public boolean add(Object value) {
    return false;
  }

  @Override
  public <T> T get() {
    return null;
  }

  @Override
  public IData get(int index) {
    // Out-of-range indices give null instead of throwing; each call builds a new XmlData wrapper
    // over the same node.
    if (index < 0 || index >= _nodes.getLength())
      return null;

    return new XmlData(_nodes.item(index));
  }

  @Override
  public IDataList getList(int index) {
    if (index < 0 || index >= _nodes.getLength())
      return null;

    Node node = _nodes.item(index);
    // Returns the next level down: for entries [b] where b holds c and d, getList(0) has size 2.
    NodeList childNodes = node.getChildNodes();
    return new XmlDataList(childNodes);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getReturnalType(int index) {
    if (index < 0 || index >= _nodes.getLength())
      return null;

    // The cast is unchecked, so a caller asking for the wrong type gets ClassCastException at its
    // own assignment.
    return (T) _nodes.item(index);
  }

  @Override
  public Object getObject(int index) {
    if (index < 0 || index >= _nodes.getLength())
      return null;

    return _nodes.item(index);
  }

  @Override
  public Object remove(int index) {
    if (index < 0 || index >= _nodes.getLength())
      return null;

    Node node = _nodes.item(index);
    if (node == null) return null;
    
    // Removing from the parent also removes the node from a live list, so the next entry takes
    // this index.
    node.getParentNode().removeChild(node);
    return node;
  }

  @Override
  public Object getFirst() {
    if (_nodes.getLength()==0) return null;
    return _nodes.item(0);
  }

  @Override
  public Object getLast() {
    if (_nodes.getLength()==0) return null;
    return _nodes.item(_nodes.getLength()-1);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T toList() {
    // Returns the underlying NodeList itself, so the caller must ask for NodeList or a supertype.
    return (T)_nodes;
  }

  /*************************************************************************************************
   * Collection APIs: only contains/remove by Integer index are supported,
   * the others throw "Unsupported API".
   **************************************************************************************************/
  @Override
  public boolean addAll(Collection<Object> collection) {
    throw new SystemRuntimeException("Unsupported API");
  }
  @Override
  public boolean addAll(Object[] array) {
    throw new SystemRuntimeException("Unsupported API");
  }
  @Override
  public void clear() {
    throw new SystemRuntimeException("Unsupported API");
  }

  @Override
  public boolean contains(Object object) {
    if (object instanceof Integer == false )
      throw new SystemRuntimeException("Unsupported API");
    int index = (Integer)object;
    // NodeList.item gives null for negative or too-large indices, so this answers whether the
    // index is in range.
    if (_nodes.item(index) != null)
      return true;

    return false;
  }
  @Override
  public boolean containsAll(Collection<Object> collection) {
    throw new SystemRuntimeException("Unsupported API");
  }
  @Override
  public boolean remove(Object object) {
    if (object instanceof Integer == false )
      throw new SystemRuntimeException("Unsupported API");

    int index = (Integer)object;
    // Same range test as contains; an out-of-range index returns false without changing the
    // document.
    Node node = _nodes.item(index);
    if (node == null) return false;
    
    node.getParentNode().removeChild(node);
    return true;
  }
  @Override
  public boolean removeAll(Collection<Object> collection) {
    throw new SystemRuntimeException("Unsupported API");
  }
  @Override
  public boolean retainAll(Collection<Object> collection) {
    throw new SystemRuntimeException("Unsupported API");
  }
}
