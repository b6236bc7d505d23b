/*
 * Holds a dao and three int arguments as a one-argument function. Its invoke passes them, together
 * with the continuation it is given, to PlaceDao.DefaultImpls.getFloorNameOf and returns that
 * call's result unchanged.
 */
package app.place.db;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Block run with the continuation it receives
public final class RetryInvokerB implements Function1 {
   public final PlaceDao2 dao;
   public final int first;
   public final int second;
   public final int third;

   public RetryInvokerB(PlaceDao2 dao, int first, int second, int third) {
      this.dao = dao;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke(Object o) {
      PlaceDao2 dao = this.dao;
      int first = this.first;
      int second = this.second;
      int third = this.third;
      Continuation continuation = (Continuation) o;
      // The constructor accepts a null dao. It is only caught here, when invoke runs, as a
      // NullPointerException.
      Objects.requireNonNull(dao);
      return PlaceDao.DefaultImpls.getFloorNameOf(dao, first, second, third, continuation);
   }
}
