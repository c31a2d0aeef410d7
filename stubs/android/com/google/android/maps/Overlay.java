// Stand-in for the v1 Maps API's Overlay: something drawn over a MapView (here, drawn by nothing).
package com.google.android.maps;

public abstract class Overlay {
}
