/*
 * Per-thread holder that lazily creates a SimpleDateFormat writing the date plus the 24-hour
 * HH:mm:ss time of day.
 */
package com.syvovel.util3;

import java.text.SimpleDateFormat;

class DateTimeFormatHolder extends ThreadLocal
{
	protected SimpleDateFormat createDateTimeFormat()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	protected Object initialValue()
	{
		return createDateTimeFormat();
	}
}
