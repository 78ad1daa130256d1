/*
 * Describes a grid of cells, each an index into an image array, plus a window uv_ in the map's
 * pixel space that Graphics.drawImageMap uses as its clip. setImageMap copies the layout and image
 * arrays and resets the window to the whole map. The setWindow methods then move or resize the
 * window inside those bounds.
 */
package lib.dojafake.ui;

import android.graphics.Rect;

public class ImageMap
{
	Rect uv_ = new Rect();
	int x_ = 0;
	int y_ = 0;
	int cellW_ = 0;
	int cellH_ = 0;
	int w_ = 0;
	int h_ = 0;
	int[] map_ = null;
	Image[] img_ = null;
	boolean concat_ = false;
	
	protected ImageMap() { uv_.set(0, 0, 0, 0); }
	
	public ImageMap(int cellWidth, int cellHeight) {
		this();
		// Cell sizes must be positive, since the window bounds are multiples of them.
		if (cellWidth <= 0 || cellHeight <= 0) {
			throw new IllegalArgumentException();
		}
		cellW_ = cellWidth;
		cellH_ = cellHeight;
	}
	
	public ImageMap(int cellWidth, int cellHeight, int mapWidth, int mapHeight, int[] layout, Image[] images) {
		this(cellWidth, cellHeight, mapWidth, mapHeight, layout, images, false);
	}
	
	public ImageMap(int cellWidth, int cellHeight, int mapWidth, int mapHeight, int[] layout, Image[] images, boolean isConcatenationPermitted) {
		this(cellWidth, cellHeight);
		setImageMap(mapWidth, mapHeight, layout, images, isConcatenationPermitted);
	}
	
	public void setImageMap(int mapWidth, int mapHeight, int[] layout, Image[] images) {
		setImageMap(mapWidth, mapHeight, layout, images, false);
	}
	
	public void setImageMap(int mapWidth, int mapHeight, int[] layout, Image[] images, boolean isConcatenationPermitted) {
		if (layout == null || images == null) {
			throw new NullPointerException();
		}
		// layout may be longer than mapWidth*mapHeight; the extra entries are kept.
		if (mapWidth <= 0 || mapHeight <= 0 || layout.length < mapWidth * mapHeight) {
			throw new IllegalArgumentException();
		}
		w_ = mapWidth;
		h_ = mapHeight;
		map_ = layout.clone();
		img_ = images.clone();
		// E.g. 10x8 cells of 16x16 give a window of 0, 0, 160, 128.
		uv_.set(0, 0, w_ * cellW_, h_ * cellH_);
		concat_ = isConcatenationPermitted;
	}
	
	public void setWindow(int x, int y, int width, int height) {
		// The window must lie inside the map, so before setImageMap, with w_ at 0, every call
		// throws; e.g. on a 160-wide map x=100 with width 80 fails, as 180>160.
		if (x < 0 || y < 0 || width <= 0 || height <= 0
		 || x + width > w_ * cellW_ || y + height > h_ * cellH_) {
			throw new IllegalArgumentException();
		}
		uv_.left = x;
		uv_.top = y;
		uv_.right = x + width;
		uv_.bottom = y + height;
	}
	
	public void setWindowLocation(int x, int y) {
		setWindow(x, y, uv_.width(), uv_.height());
	}
	
	/**
	 * Keeps the size; a move past the map edge throws and leaves the window where it was.
	 */
	public void moveWindowLocation(int dx, int dy) {
		setWindow(uv_.left + dx, uv_.top + dy, uv_.width(), uv_.height());
	}
}
