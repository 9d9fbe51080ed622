/*
 * Pairs a bitmap with a rotation in degrees and derives from them the drawing matrix and the
 * rotated width and height. isSwapped counts whole quarter turns and swaps the sides for an odd
 * count: 90, 270 and -90 swap; 0 and 180 do not; 45 counts as zero quarter turns.
 */
package com.syvovel.util3;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap
{
	private int rotation;
	private Bitmap bitmap;

	public RotatableBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		this.rotation = 0;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public void setPictureIndex(int degrees)
	{
		rotation = degrees;
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public Matrix getRotationMatrix()
	{
		Matrix matrix = new Matrix();

		if(rotation != 0)
		{
			// Moves the bitmap's centre to the origin, rotates about it, then moves it to the
			// centre of the rotated bounds: a 200x100 bitmap at 90 degrees ends up centred at (50,
			// 100) in a 100x200 box.
			matrix.preTranslate(-(bitmap.getWidth()/2), -(bitmap.getHeight()/2));
			matrix.postRotate(rotation);
			matrix.postTranslate(getRotatedWidth()/2, getRotatedHeight()/2);
		}

		return matrix;
	}

	public boolean isSwapped()
	{
		int swap_count = (rotation/90) % 2;

		return (swap_count != 0);
	}

	public int getRotatedHeight()
	{
		return (isSwapped() ? bitmap.getWidth() : bitmap.getHeight());
	}

	public int getRotatedWidth()
	{
		return (isSwapped() ? bitmap.getHeight() : bitmap.getWidth());
	}
}
