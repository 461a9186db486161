/*
 * Mutable event model holding an action key, an optional attribute map and an ordered list of cart
 * item maps. attributes stays null until addAttribute, setAttributes or the two-argument
 * constructor supplies one. cartItems is never null.
 */
package com.ralnoro.mkt.mobile.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model that represents an event to be sent to the tag server.
 */
public class SASCollectorEvent {

	private String eventKey;
	private Map<String, String> attributes;
	private List<Map<String, String>> cartItems;
	
	/**
	 * Give the event a key type.
	 * @param eventKey event action key
	 */
	public SASCollectorEvent(String eventKey) {
		this.eventKey = eventKey;
		this.attributes = null;
		cartItems = new ArrayList<Map<String, String>>();
	}
	
	public SASCollectorEvent(String eventKey, Map<String, String> keyValueDictionary) {
		this.eventKey = eventKey;
		// Stores the caller's own map, so later changes to it show up in the event; setAttributes
		// copies instead.
		this.attributes = keyValueDictionary;
		cartItems = new ArrayList<Map<String, String>>();
	}
	
	public SASCollectorEvent() {
		eventKey = null;
		attributes = null;
		cartItems = new ArrayList<Map<String, String>>();
	}
	
	/**
	 * Add an attribute to the event.
	 * @param key attribute key
	 * @param value attribute value
	 */
	public void addAttribute(String key, String value) {
		if (attributes == null) {
			attributes = new HashMap<String, String>();
		}
		
		attributes.put(key, value);
	}
	
	/**
	 * Add an item to the cart for a event.  A cart
	 * index is returned which can be used to remove the item.
	 * @param keyValueDictionary flat dictionary that represents a product item
	 * @return cartIndex
	 */
	public int addCartItem(Map<String, String> keyValueDictionary) {
		cartItems.add(keyValueDictionary);
		// Returns the position just filled, e.g. two adds return 0 then 1. Removing index 0 moves
		// the second item to 0, so indexes returned earlier no longer match.
		return cartItems.size() - 1;
	}
	
	/**
	 * Clear all items from the cart dictionaries list.
	 */
	public void clearCartItems() {
		cartItems.clear();
	}
	
	/**
	 * Get attribute dictionary for an event.
	 * @return attributes
	 */
	public Map<String, String> getAttributes() {
		// May be null; the stored map itself is returned, not a copy.
		return attributes;
	}
	
	/**
	 * Get cart items.
	 * @return cartItems
	 */
	public List<Map<String, String>> getCartItems() {
		return cartItems;
	}

	/**
	 * Get the event key type.
	 * @return eventKey
	 */
	public String getEventKey() {
		return eventKey;
	}
	
	/**
	 * Remove a specific cart item from the dictionary.
	 * @param index index
	 */
	public void removeCartItems(int index) {
		// Out-of-range indexes, negatives included, are ignored rather than throwing.
		if (index >= 0 && index < cartItems.size()) {
			cartItems.remove(index);
		}
	}
	
	public void setAttributes(HashMap<String,String> attributes) {
		// Copies into a new HashMap, so later changes to the argument do not reach the event; a
		// null argument throws NullPointerException.
		this.attributes = new HashMap<String, String>(attributes);
	}

	/**
	 * Set the key event type.
	 * @param eventKey event action key
	 */
	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}
	
	public String toString() {
		// For example, key checkout with attribute a=b and no cart items prints checkout {a=b} [].
		return String.format("%s %s %s", eventKey, attributes, cartItems);
	}
}
