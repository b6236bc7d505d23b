/*
 * A one-argument function taking the continuation: it runs BottomNavBarDao's default
 * resetBottomNavBar on the stored BottomNavDaoImpl and returns that call's result unchanged,
 * including the suspension marker if the call suspends.
 */
package app.place.db;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NavBarClearFunction implements Function1 {
    public final BottomNavDaoImpl dao;

    public NavBarClearFunction(BottomNavDaoImpl bottomNavDao) {
        this.dao = bottomNavDao;
    }

    @Override
    public final Object invoke(Object obj) {
        BottomNavDaoImpl dao = this.dao;
        Continuation continuation = (Continuation) obj;
        Objects.requireNonNull(dao);
        return (BottomNavBarDao.DefaultImpls.resetBottomNavBar(dao, continuation));
    }
}
