/*
 * Gives each thread its own lazily created yyyy-MM-dd SimpleDateFormat, since one formatter must
 * not be shared across threads.
 */
package com.syvovel.util3;

import java.text.SimpleDateFormat;

class DateFormatHolder extends ThreadLocal
{
	@Override
	protected Object initialValue()
	{
		return createDateFormat();
	}

	protected SimpleDateFormat createDateFormat()
	{
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
