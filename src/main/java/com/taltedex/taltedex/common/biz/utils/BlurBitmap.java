/*
 * Produces a soft blurred copy of a bitmap in three steps: shrink to a quarter with small, apply a
 * stack blur with fastblur, then double the size with big. The net output is half the input size,
 * e.g. 1080x1920 becomes 270x480 for the blur and 540x960 on return. Shrinking first means the
 * blur touches one sixteenth of the pixels. A radius of 8 at quarter scale spreads colour over far
 * more of the original image than it would at full size. startBlurBackground is the only public
 * entry and chains the three private helpers.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

public class BlurBitmap
{

	// 放大到原来 2 倍
	private static Bitmap big(Bitmap bitmap)
	{
		if (bitmap == null)
		{
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(2f, 2f);
		// The scale matrix makes createBitmap return a new bitmap, and the filter flag smooths the
		// enlarged pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	// Stack blur: a horizontal pass into per-channel buffers, then a vertical pass back into the pixels
	private static Bitmap fastblur(Bitmap bitmap,int radius){
		if (bitmap == null){
			return null;
		}
		// The blur is written into a mutable copy, so the bitmap passed in keeps its pixels and
		// setPixels has a writable target.
		Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
		// A radius below 1 yields null; startBlurBackground always passes 8.
		if (radius < 1) {
			return null;
		}
		int width = blurred.getWidth();
		int height = blurred.getHeight();
		int pixelCount = width * height;
		int[] pixels = new int[pixelCount];
		blurred.getPixels(pixels, 0, width, 0, 0, width, height);
		int maxX = width - 1;
		int maxY = height - 1;
		int diameter = radius + radius;
		// The sliding window holds 2r+1 samples, 17 for radius 8, kept as a ring buffer in stack.
		int stackSize = diameter + 1;
		int[] reds = new int[pixelCount];
		int[] greens = new int[pixelCount];
		int[] blues = new int[pixelCount];
		// Caches clamped neighbour positions: columns while the first row is processed, then rows
		// while the first column is processed, and reuses them for every later row or column.
		int[] offsets = new int[Math.max(width, height)];
		// (diameter+2)>>1 equals radius+1, so divSum becomes (r+1)^2, the total of the triangle
		// weights 1..r+1..1; for radius 8 that is 1+…+9+…+1 = 81.
		int divSum = diameter + 2 >> 1;
		divSum *= divSum;
		int divCount = divSum * 256;
		// Maps a weighted channel sum straight to its average; the largest sum, 255*81 = 20655,
		// stays below the table size 81*256 = 20736.
		int[] divTable = new int[divCount];
		for (int k = 0; k < divCount; k++) {
			divTable[k] = k / divSum;
		}
		int[][] stack = new int[stackSize][3];
		int radiusPlusOne = radius + 1;
		int index = 0;
		int rowStart = 0;
		for (int y = 0; y < height; y++) {
			int rSum = 0;
			int gSum = 0;
			int bSum = 0;
			int rOutSum = 0;
			int gOutSum = 0;
			int bOutSum = 0;
			int rInSum = 0;
			int gInSum = 0;
			int bInSum = 0;
			// Primes the window for the row's first pixel: positions left of 0 clamp to the first
			// pixel and positions past maxX to the last, each weighted r+1-|k| (9 at the centre
			// for radius 8). The left half and the centre go to the out sums; the right half goes
			// to the in sums.
			for (int k = -radius; k <= radius; k++) {
				int pixel = pixels[index + Math.min(maxX, Math.max(k, 0))];
				int[] entry = stack[k + radius];
				entry[0] = (pixel & 0xff0000) >> 16;
				entry[1] = (pixel & 0xff00) >> 8;
				entry[2] = pixel & 0xff;
				int weight = radiusPlusOne - Math.abs(k);
				rSum += entry[0] * weight;
				gSum += entry[1] * weight;
				bSum += entry[2] * weight;
				if (k > 0) {
					rInSum += entry[0];
					gInSum += entry[1];
					bInSum += entry[2];
				} else {
					rOutSum += entry[0];
					gOutSum += entry[1];
					bOutSum += entry[2];
				}
			}
			int stackPointer = radius;
			for (int x = 0; x < width; x++) {
				reds[index] = divTable[rSum];
				greens[index] = divTable[gSum];
				blues[index] = divTable[bSum];
				// Each step subtracts the left half, then adds the new right half after the
				// incoming pixel joins it, so every weight in the triangle shifts by one without
				// re-summing the window.
				rSum -= rOutSum;
				gSum -= gOutSum;
				bSum -= bOutSum;
				// The slot at stackPointer-radius holds the oldest, leftmost sample; it is removed
				// from the out sums and overwritten with the pixel at x+r+1, clamped to maxX.
				int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
				rOutSum -= entry[0];
				gOutSum -= entry[1];
				bOutSum -= entry[2];
				if (y == 0) {
					offsets[x] = Math.min(x + radius + 1, maxX);
				}
				int pixel = pixels[rowStart + offsets[x]];
				entry[0] = (pixel & 0xff0000) >> 16;
				entry[1] = (pixel & 0xff00) >> 8;
				entry[2] = pixel & 0xff;
				rInSum += entry[0];
				gInSum += entry[1];
				bInSum += entry[2];
				rSum += rInSum;
				gSum += gInSum;
				bSum += bInSum;
				stackPointer = (stackPointer + 1) % stackSize;
				// Moving the pointer makes the next sample the new centre, so it leaves the in
				// sums and joins the out sums.
				entry = stack[stackPointer];
				rOutSum += entry[0];
				gOutSum += entry[1];
				bOutSum += entry[2];
				rInSum -= entry[0];
				gInSum -= entry[1];
				bInSum -= entry[2];
				index++;
			}
			rowStart += width;
		}
		// The vertical pass reads the horizontally blurred channels, not the original pixels,
		// which gives the full two-dimensional blur.
		for (int x = 0; x < width; x++) {
			int rSum = 0;
			int gSum = 0;
			int bSum = 0;
			int rOutSum = 0;
			int gOutSum = 0;
			int bOutSum = 0;
			int rInSum = 0;
			int gInSum = 0;
			int bInSum = 0;
			int yOffset = -radius * width;
			for (int k = -radius; k <= radius; k++) {
				// yOffset starts r rows above the top, and max(0, …) clamps those rows to row 0.
				int sourceIndex = Math.max(0, yOffset) + x;
				int[] entry = stack[k + radius];
				entry[0] = reds[sourceIndex];
				entry[1] = greens[sourceIndex];
				entry[2] = blues[sourceIndex];
				int weight = radiusPlusOne - Math.abs(k);
				rSum += reds[sourceIndex] * weight;
				gSum += greens[sourceIndex] * weight;
				bSum += blues[sourceIndex] * weight;
				if (k > 0) {
					rInSum += entry[0];
					gInSum += entry[1];
					bInSum += entry[2];
				} else {
					rOutSum += entry[0];
					gOutSum += entry[1];
					bOutSum += entry[2];
				}
				// This stops yOffset advancing past the last row for images shorter than the
				// window.
				if (k < maxY) {
					yOffset += width;
				}
			}
			int stackPointer = radius;
			int position = x;
			for (int y = 0; y < height; y++) {
				// The original alpha byte is kept and only the RGB bytes are replaced with the
				// averages.
				pixels[position] = pixels[position] & ~0xffffff | divTable[rSum] << 16 | divTable[gSum] << 8 | divTable[bSum];
				rSum -= rOutSum;
				gSum -= gOutSum;
				bSum -= bOutSum;
				int[] entry = stack[(stackPointer - radius + stackSize) % stackSize];
				rOutSum -= entry[0];
				gOutSum -= entry[1];
				bOutSum -= entry[2];
				if (x == 0) {
					// The clamped next row index is stored already multiplied by width, so it can
					// be added directly to the column x.
					offsets[y] = Math.min(y + radiusPlusOne, maxY) * width;
				}
				int sourceIndex = offsets[y] + x;
				entry[0] = reds[sourceIndex];
				entry[1] = greens[sourceIndex];
				entry[2] = blues[sourceIndex];
				rInSum += entry[0];
				gInSum += entry[1];
				bInSum += entry[2];
				rSum += rInSum;
				gSum += gInSum;
				bSum += bInSum;
				stackPointer = (stackPointer + 1) % stackSize;
				entry = stack[stackPointer];
				rOutSum += entry[0];
				gOutSum += entry[1];
				bOutSum += entry[2];
				rInSum -= entry[0];
				gInSum -= entry[1];
				bInSum -= entry[2];
				position += width;
			}
		}
		blurred.setPixels(pixels, 0, width, 0, 0, width, height);
		return blurred;
	}

	// 缩小到原来 1/4
	private  static Bitmap small(Bitmap bitmap){
		if (bitmap == null){
			return null;
		}
		Matrix matrix = new Matrix();
		int scale=4;
		matrix.postScale(1f / scale, 1f / scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	/**
	 * The logged time covers the shrink and the blur but not the enlargement.
	 */
	public static Bitmap startBlurBackground(Bitmap bitmap){
		long currentTimeMillis = System.currentTimeMillis();
		bitmap = fastblur(small(bitmap),8);
		Log.i("FastBlurUtility", "=====blur time:" + (System.currentTimeMillis() - currentTimeMillis));
		// Null comes back when the input bitmap is null.
		if (bitmap == null){
			return null;
		}
		bitmap = big(bitmap);
		return bitmap;
	}
}
