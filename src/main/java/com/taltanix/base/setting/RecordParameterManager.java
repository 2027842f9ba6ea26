/*
 * One shared table of five recording resolutions, created on first getInstance call and filled by
 * the constructor. Callers convert between a list index and a "width*height" string: getResolution
 * turns an index into a Resolution, and indexOfResolution matches a string against each entry's
 * toString.
 */
package com.taltanix.base.setting;

import java.util.ArrayList;
import java.util.List;

public class RecordParameterManager
{
	private List<Resolution> resolutions = new ArrayList<Resolution>();
	private static RecordParameterManager instance;

	RecordParameterManager()
	{
		initResolutions();
	}

	public static RecordParameterManager getInstance()
	{
		if (instance == null)
		{
			instance = new RecordParameterManager();
		}
		return instance;
	}

	public void initResolutions()
	{
		resolutions.add(new Resolution(320, 240));
		resolutions.add(new Resolution(480, 320));
		resolutions.add(new Resolution(720, 480));
		resolutions.add(new Resolution(1280, 720));
		resolutions.add(new Resolution(1920, 1080));
	}

	/**
	 * Valid indexes are 0 to 4; any other index throws IndexOutOfBoundsException.
	 */
	public Resolution getResolution(int index)
	{
		return resolutions.get(index);
	}

	public int indexOfResolution(String resolutionStr)
	{
		for (int i = 0; i < resolutions.size(); i++)
		{
			if (resolutionStr.equals(resolutions.get(i).toString()))
			{
				return i;
			}

		}
		// A string with no match falls back to 0, the 320*240 entry, so "640*480" gives 0.
		return 0;
	}

	public class Resolution
	{
		public int width;
		public int height;

		Resolution(int w, int h)
		{
			width = w;
			height = h;
		}

		public int getHeight()
		{
			return height;
		}

		public int getWidth()
		{
			return width;
		}

		@Override
		public String toString()
		{
			return width + "*" + height;
		}

	}
}
