package map.markers;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;

import maps.GoogleMapWrapper;
import maps.InfoWindowClickCallback;
import maps.InfoWindowLongClickCallback;
import maps.MarkerDragCallback;

import model.CareGroupItem;
import model.MapRemoteException;

/**
 * Keeps map objects grouped in {@link ObjectCollection}s and registers this manager's listeners
 * with the {@link GoogleMapWrapper} on the main thread.
 */
public abstract class MapObjectManager<O, C extends MapObjectManager.ObjectCollection> {

  public final GoogleMapWrapper googleMap;
  /**
   * Maps each object to the collection whose set holds it. Every add and remove must update both.
   */
  public final HashMap<Object, C> collectionsByObject;

  /** A group of objects on the {@link GoogleMapWrapper}. */
  public class ObjectCollection {
    public final HashSet<O> objects = new HashSet<>();

    /** Removes every object of this collection from the map and clears it. */
    public final void removeAllObjects() {
      for (O object : objects) {
        // Objects must be CareGroupItem, or the cast throws. A failed remove stops the loop, so
        // the set is not cleared and earlier objects are already unmapped.
        try {
          ((CareGroupItem) object).delegate.remove();
        } catch (RemoteException e) {
          throw new MapRemoteException(e);
        }
        collectionsByObject.remove(object);
      }
      objects.clear();
    }
  }

  public MapObjectManager(GoogleMapWrapper map) {
    // Allocated but never stored.
    new HashMap<>();
    collectionsByObject = new HashMap<>();
    this.googleMap = map;
    // Registration is posted to the main looper, so it runs after construction has finished. The
    // cast below requires this instance to be a MarkerManager.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            // The listeners are those of the marker manager subclass.
            MarkerManager markerManager = (MarkerManager) MapObjectManager.this;
            GoogleMapWrapper mapWrapper = markerManager.googleMap;
            // With a null map, no listeners are registered.
            if (mapWrapper != null) {
              try {
                mapWrapper.delegate.setOnInfoWindowClickListener(
                    new InfoWindowClickCallback(markerManager));
              } catch (RemoteException e) {
                throw new MapRemoteException(e);
              }
              try {
                mapWrapper.delegate.setOnInfoWindowLongClickListener(
                    new InfoWindowLongClickCallback(markerManager));
              } catch (RemoteException e) {
                throw new MapRemoteException(e);
              }
              mapWrapper.setOnMarkerClickListener(markerManager);
              try {
                mapWrapper.delegate.setOnMarkerDragListener(new MarkerDragCallback(markerManager));
              } catch (RemoteException e) {
                throw new MapRemoteException(e);
              }
              mapWrapper.setInfoWindowAdapter(markerManager);
            }
          }
        });
  }

  /** Removes the object from its collection and from the map; returns whether it was found. */
  public final boolean removeObject(O object) {
    boolean removed = false;
    C collection = collectionsByObject.get(object);
    // An object counts as removed only if it is mapped and still in its collection's set.
    // Otherwise nothing changes and false is returned.
    if (collection != null && collection.objects.remove(object)) {
      collectionsByObject.remove(object);
      try {
        ((CareGroupItem) object).delegate.remove();
      } catch (RemoteException e) {
        throw new MapRemoteException(e);
      }
      removed = true;
    }
    return removed;
  }
}
