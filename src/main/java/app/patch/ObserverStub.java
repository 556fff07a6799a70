package app.patch;

import com.yandex.div.core.downloader.PersistentDivDataObserver;

public final class ObserverStub {
    public static void register(PersistentDivDataObserver o) {
    }
}
