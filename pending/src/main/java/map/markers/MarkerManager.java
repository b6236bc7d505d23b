/*
 * Forwards map marker events to listeners held per group of markers. Each MarkerListeners
 * collection creates markers through the map wrapper and records itself against each marker in the
 * shared collectionsByObject map. Each callback here looks the marker up in that map and passes
 * the event to the matching listener. The base constructor posts the registration of this manager
 * as the map's listener to the main looper, so callbacks start only after that post runs.
 */
package map.markers;

import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;

import maps.GoogleMapWrapper;

import model.CareGroupItem;

/** Manages the collection of {@link CareGroupItem} */
public final class MarkerManager extends MapObjectManager<CareGroupItem, MarkerManager.MarkerListeners>
    implements GoogleMapWrapper.OnMarkerDragListener,
        GoogleMapWrapper.OnMarkerClickListener,
        GoogleMapWrapper.OnInfoWindowLongClickListener,
        GoogleMapWrapper.InfoWindowAdapter,
        GoogleMapWrapper.OnInfoWindowClickListener {

  /** An {@link ObjectCollection} of markers with their own listeners. */
  public final class MarkerListeners extends ObjectCollection {
    /**
     * Any of these left null means that event is dropped for this collection's markers.
     */
    public GoogleMapWrapper.OnMarkerClickListener markerClickListener;
    public GoogleMapWrapper.OnMarkerDragListener markerDragListener;
    public GoogleMapWrapper.InfoWindowAdapter infoWindowAdapter;
    public GoogleMapWrapper.OnInfoWindowClickListener infoWindowClickListener;

    /**
     * Adds a marker to this collection.
     *
     * @param opts marker options object
     * @return object added as a marker
     */
    public final CareGroupItem addMarker(MarkerOptions opts) {
      // The marker is put in both objects and collectionsByObject, so removeObject and the
      // callback lookups below can find it.
      CareGroupItem marker = googleMap.addMarker(opts);
      objects.add(marker);
      collectionsByObject.put(marker, this);
      return marker;
    }
  }

  public MarkerManager(GoogleMapWrapper googleMap) {
    super(googleMap);
  }

  @Override
  public void onInfoWindowClick(CareGroupItem marker) {
    // A marker that was not added through a MarkerListeners collection has no entry here and is
    // ignored.
    MarkerListeners markerListeners = collectionsByObject.get(marker);
    if (markerListeners != null) {
      if (markerListeners.infoWindowClickListener != null) {
        markerListeners.infoWindowClickListener.onInfoWindowClick(marker);
      }
    }
  }

  @Override
  public View getInfoWindow(CareGroupItem marker) {
    MarkerListeners markerListeners = collectionsByObject.get(marker);
    // Null is returned when the marker has no collection or its collection has no adapter.
    if (markerListeners != null && markerListeners.infoWindowAdapter != null) {
      return markerListeners.infoWindowAdapter.getInfoWindow(marker);
    }
    return null;
  }

  @Override
  public View getInfoContents(CareGroupItem marker) {
    MarkerListeners markerListeners = collectionsByObject.get(marker);
    if (markerListeners != null && markerListeners.infoWindowAdapter != null) {
      return markerListeners.infoWindowAdapter.getInfoContents(marker);
    }
    return null;
  }

  @Override
  public void onMarkerDragStart(CareGroupItem marker) {
    MarkerListeners markerListeners = collectionsByObject.get(marker);
    if (markerListeners != null && markerListeners.markerDragListener != null) {
      markerListeners.markerDragListener.onMarkerDragStart(marker);
    }
  }

  @Override
  public boolean onMarkerClick(CareGroupItem marker) {
    MarkerListeners markerListeners = collectionsByObject.get(marker);
    // Stays false unless a collection's click listener exists and reports the click as consumed.
    boolean consumed = false;
    if (markerListeners != null && markerListeners.markerClickListener != null) {
      consumed = markerListeners.markerClickListener.onMarkerClick(marker);
    }
    return consumed;
  }
}
