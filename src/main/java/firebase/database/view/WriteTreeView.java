/*
 * Pairs one ViewCache with a shared WriteTree and forwards event-cache, child and node
 * calculations to the tree, passing this view's cache so that each result is relative to it. The
 * methods hold no state of their own. forQuery derives a view for other query parameters while
 * keeping the same WriteTree, so both views see the same writes.
 */
package firebase.database.view;

import com.google.firebase.database.snapshot.Node;

import firebase.database.query.ChildFilter;
import firebase.database.query.EventCache;
import firebase.database.query.QueryParams;
import firebase.database.write.WriteContext;

import java.util.Collections;
import java.util.List;

/**
 * Binds a view cache to a write tree and forwards event cache calculations to the write tree.
 */

public class WriteTreeView {
    /**
     * Passed as the first argument of most write tree calls, fixing the scope of each calculation.
     */
    public final ViewCache viewCache;
    public final WriteTree writeTree;

    public WriteTreeView(ViewCache viewCache, WriteTree writeTree) {
        this.viewCache = viewCache;
        this.writeTree = writeTree;
    }

    /**
     * This will give a node with complete event cache
     */
    public Node calcCompleteEventCache(QueryParams queryParams, WriteContext writeContext) {
        return writeTree.completeEventCache(viewCache, queryParams, writeContext);
    }


    /**
     * This will give a filtered node
     */
    public Node calcCompleteChildren(Node snap) {
        // Delegates through filterChildren to calcCompleteChildrenExcluding with no excluded write
        // ids and includeFirstPendingWrite set to false.
        return this.filterChildren(snap, Collections.emptyList());
    }

    public Node filterChildren(Node snap, List<Long> excludeWriteIds) {
        return this.calcCompleteChildrenExcluding(snap, excludeWriteIds, false);
    }

    public Node calcCompleteChildrenExcluding(Node snap, List<Long> excludeWriteIds, boolean includeFirstPendingWrite) {
        return writeTree.completeChildren(viewCache, snap, excludeWriteIds, includeFirstPendingWrite);
    }

    /**
     * This will give a complete Node
     */
    public Node calcCompleteNode(Node optionalNode) {
        return writeTree.completeNode(viewCache, optionalNode);
    }

    public Node calcCompleteEventUpdate(ViewCache viewCache, Node optionalEventCache, Node serverNode) {
        // The parameter shadows the field, so this.viewCache is passed first and the caller's
        // cache second.
        return this.writeTree.completeEventUpdate(this.viewCache, viewCache, optionalEventCache, serverNode);
    }


    public EventCache calcNewEventCache(Node optObliterationNode, EventCache oldEventSnap, boolean serverInitialUpdate, ChildFilter changeFilter) {
        return this.writeTree.newEventCache(this.viewCache, optObliterationNode, oldEventSnap, serverInitialUpdate, changeFilter);
    }

    public WriteTreeView forQuery(QueryParams queryParams) {
        // Only the view cache changes; the write tree instance is reused as it is.
        return new WriteTreeView(viewCache.withQuery(queryParams), this.writeTree);
    }

    public Node calcNodeFromCache(ViewCache viewCache) {
        // The argument is appended to this view's cache, and the combined cache is what nodeAt
        // resolves.
        return this.writeTree.nodeAt(this.viewCache.append(viewCache));
    }
}
