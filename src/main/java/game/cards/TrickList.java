/*
 * Keeps party slots identified by code. It can test, remove and update entries by code and sort
 * them by count, then rate, highest first.
 */
package game.cards;

import app.save.PartySlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TrickList extends ArrayList<PartySlot> {

    public boolean containsId(int id) {
        boolean found = false;
        for(int i=0,size=size();i<size;i++){
            PartySlot item = get(i);
            if(item.getCode() == id){
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * The scan keeps the last entry with this code, and at most one entry is removed per call.
     */
    public void removeId(int id) {
        PartySlot item2remove = null;
        for(int i=0,size=size();i<size;i++){
            PartySlot item = get(i);
            if(item.getCode() == id){
                item2remove = item;
            }
        }
        if(item2remove != null){
            remove(item2remove);
        }
    }

    /**
     * Collections.sort is stable, so fully equal slots keep their order. Counts 5, 7 and 7 with
     * rates 1 and 3 on the sevens sort as (7,3), (7,1), (5).
     */
    public void sortByRank() {
        // Sorts in descending order by getCount, and ties in descending order by getRate. Fully
        // equal slots compare as 0.
        Collections.sort(this, new Comparator<PartySlot>() {
            @Override
            public int compare(PartySlot item, PartySlot other) {
                if(item.getCount() < other.getCount()){
                    return 1;
                }
                if(item.getCount() > other.getCount()){
                    return -1;
                }
                if(item.getRate() < other.getRate()){
                    return 1;
                }
                if(item.getRate() > other.getRate()){
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Updates every entry with this code. It returns true only if some count actually changed, so
     * a matching entry that already holds the target value gives false.
     */
    public boolean updateValue(int id, int targetValue) {
        boolean updated = false;
        for(int i=0,size=size();i<size;i++){
            PartySlot item = get(i);
            if(item.getCode() == id && item.getCount() != targetValue){
                item.setCount(targetValue);
                updated = true;
            }
        }
        return updated;
    }
}
