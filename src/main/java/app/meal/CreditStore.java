/*
 * Keeps one process-wide card and a CreditsCache in static fields, set up once when the class is
 * first used. The class initializer starts with an empty card and calls loadCredits only if the
 * cache's credits file already exists. save hands persistence to that cache.
 */
package app.meal;

import java.io.File;

public final class CreditStore {
    public static CreditPair card;
    public static final CreditsCache dataManager;
    public static final CreditStore INSTANCE;
    public static final CreditStore instance;

    public final void setCard(CreditPair c) {
        if (c == null) {
            throw new NullPointerException();
        }
        else {
            card = c;
        }
    }

    public final CreditPair getCard() {
        return card;
    }

    public final CreditStore getInstance() {
        return instance;
    }

    public final void save() {
        dataManager.saveCredits();
    }

    static {
        CreditStore store = new CreditStore();
        INSTANCE = store;
        card = new CreditPair("", "");
        instance = store;
        dataManager = new CreditsCache();
        File creditsFile = dataManager.creditsFile;
        // load stored credits only when they were saved before
        if (creditsFile.exists()) {
            dataManager.loadCredits();
        }

    }
}
