package com.telleria.circlehome.logic;

import java.io.Serializable;

/**
 * Serializable class holding only private fields at default values, with no methods.
 */
public class TestSerializableClass implements Serializable 
{
	/**
	 * Fixed explicitly, so field changes do not alter the stream version.
	 */
	private static final long serialVersionUID = 123456789L;
	private boolean b = false;
	private int i = 0;
	private long l = 0;
	private long ll = 0;
	private String s = "";
}
