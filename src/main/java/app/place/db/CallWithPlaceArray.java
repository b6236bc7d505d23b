/*
 * Wraps a place DAO and a place array as a one-argument function that, given a continuation, runs
 * the savePlaces default body of PlaceDao.
 */
package app.place.db;

import com.prinelio.client.data.model.cm.place.CMPlace;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class CallWithPlaceArray implements Function1 {
  public final PlaceDao2 dao;

  public final CMPlace[] places;

  public CallWithPlaceArray(PlaceDao2 dao, CMPlace[] places) {
    this.dao = dao;
    this.places = places;
  }

  @Override()
  public final Object invoke(Object contArg) {
    return PlaceDao.DefaultImpls.savePlaces(dao, places, (Continuation) contArg);
  }
}
