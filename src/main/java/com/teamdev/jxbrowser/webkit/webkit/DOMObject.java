/*
 * Wraps a native DOM object pointer and turns other native pointers into W3C DOM interfaces
 * through a shared DOMFactory. Each wrapXxx helper builds the matching DOMXxx subclass around a
 * pointer and hands it to wrap. wrap retains the new object and asks the factory to produce an
 * object implementing the given interface. unwrap goes the other way, back from such an object
 * through the same factory. Subclasses use getPtr as the receiver for selector calls.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.teamdev.jxbrowser.webkit.cocoa.CClass;
import com.teamdev.jxbrowser.webkit.cocoa.Id;
import com.teamdev.jxbrowser.webkit.cocoa.nsobject.NSObject;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLCollection;
import org.w3c.dom.html.HTMLElement;

public class DOMObject {
  public static final CClass CLASSID = new CClass("DOMObject"); //NON-NLS
  /**
   * Starts as a WebScriptObject over the given pointer; retain() replaces it with a plain NSObject
   * over the value retain returns, so the field cannot be final.
   */
  private NSObject ptr;
  private final DOMFactory domFactory;

  /**
   * Convenience form that boxes a raw address into a Pointer.Void before delegating.
   */
  public DOMObject(long pointer, DOMFactory factory) {
    this(new Pointer.Void(pointer), factory);
  }

  /**
   * Both arguments are required; null for either fails at once with a NullPointerException naming
   * it.
   */
  public DOMObject(Pointer.Void instancePtr, DOMFactory domFactory) {
    if (instancePtr == null) {
      throw new NullPointerException("The instancePtr parameter cannot be null.");
    }
    if (domFactory == null) {
      throw new NullPointerException("The domFactory parameter cannot be null.");
    }
    this.ptr = new WebScriptObject(instancePtr);
    this.domFactory = domFactory;
  }

  protected DOMFactory getDomFactory() {
    return domFactory;
  }

  protected Id getPtr() {
    return ptr;
  }

  /**
   * Reads the address of the current ptr, so after retain() it reports whatever pointer the retain
   * call returned.
   */
  public long getPointer() {
    return ptr.getValue();
  }

  public void retain() {
    this.ptr = new NSObject(ptr.retain());
  }

  /**
   * Wraps first as a plain Node only to read its node type; element nodes are wrapped again
   * through wrapHtmlElement so callers get an HTMLElement. For example, a type of ELEMENT_NODE
   * returns an HTMLElement, while a text node returns the Node wrapper as is.
   */
  protected Node wrapNode(Pointer.Void instancePtr) {
    Node node = (Node) wrap(new DOMNode(instancePtr, getDomFactory()), Node.class);
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      return wrapHtmlElement(instancePtr);
    } else {
      return node;
    }
  }

  protected Text wrapText(Pointer.Void instancePtr) {
    return (Text) wrap(new DOMText(instancePtr, getDomFactory()), Text.class);
  }

  protected Element wrapElement(Pointer.Void instancePtr) {
    return (Element) wrap(new DOMElement(instancePtr, getDomFactory()), Element.class);
  }

  protected NamedNodeMap wrapNamedNodeMap(Pointer.Void instancePtr) {
    return (NamedNodeMap) wrap(new DOMNamedNodeMap(instancePtr, getDomFactory()),
                               NamedNodeMap.class);
  }

  protected NodeList wrapNodeList(Pointer.Void instancePtr) {
    return (NodeList) wrap(new DOMNodeList(instancePtr, getDomFactory()), NodeList.class);
  }

  protected Document wrapDocument(Pointer.Void instancePtr) {
    return (Document) wrap(new DOMDocument(instancePtr, getDomFactory()), Document.class);
  }

  protected DocumentType wrapDocumentType(Pointer.Void instancePtr) {
    return (DocumentType) wrap(new DOMDocumentType(instancePtr, getDomFactory()),
                               DocumentType.class);
  }

  protected org.w3c.dom.DOMImplementation wrapDOMImplementation(Pointer.Void instancePtr) {
    return (org.w3c.dom.DOMImplementation) wrap(new DOMImplementation(instancePtr,
                                                                      getDomFactory()),
                                                org.w3c.dom.DOMImplementation.class);
  }

  protected DocumentFragment wrapDocumentFragment(Pointer.Void instancePtr) {
    return (DocumentFragment) wrap(new DOMDocumentFragment(instancePtr, getDomFactory()),
                                   DocumentFragment.class);
  }

  protected Comment wrapComment(Pointer.Void instancePtr) {
    return (Comment) wrap(new DOMComment(instancePtr, getDomFactory()), Comment.class);
  }

  protected CDATASection wrapCDATASection(Pointer.Void instancePtr) {
    return (CDATASection) wrap(new DOMCDATASection(instancePtr, getDomFactory()),
                               CDATASection.class);
  }

  protected ProcessingInstruction wrapProcessingInstruction(Pointer.Void instancePtr) {
    return (ProcessingInstruction) wrap(new DOMProcessingInstruction(instancePtr, getDomFactory()),
                                        ProcessingInstruction.class);
  }

  protected Attr wrapAttr(Pointer.Void instancePtr) {
    return (Attr) wrap(new DOMAttr(instancePtr, getDomFactory()), Attr.class);
  }

  protected EntityReference wrapEntityReference(Pointer.Void instancePtr) {
    return (EntityReference) wrap(new DOMEntityReference(instancePtr, getDomFactory()),
                                  EntityReference.class);
  }

  protected HTMLCollection wrapHtmlCollection(Pointer.Void instancePtr) {
    return (HTMLCollection) wrap(new DOMHTMLCollection(instancePtr, getDomFactory()),
      HTMLCollection.class);
  }

  protected HTMLElement wrapHtmlElement(Pointer.Void instancePtr) {
    return (HTMLElement) wrap(new DOMHTMLElement(instancePtr, getDomFactory()), HTMLElement.class);
  }

  /**
   * Retains the native object before the factory wraps it. Every wrapXxx helper and subclass
   * getter goes through here, so each returned wrapper carries its own retain. The classes array
   * lists the interfaces the factory's result is cast to by the callers.
   */
  protected Object wrap(DOMObject object, Class<?>... classes) {
    object.retain();
    return getDomFactory().wrap(object, classes);
  }

  /**
   * Delegates to the factory; callers use it to get back the DOMObject behind an object that this
   * class's wrap produced.
   */
  protected Object unwrap(Object object) {
    return getDomFactory().unwrap(object);
  }
}
