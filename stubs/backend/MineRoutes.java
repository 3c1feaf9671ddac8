/*
 * Part of the backend stand-in: the records, bank cards, loan cancelling, deposit account and limit paths.
 */
package backend;

class MineRoutes {
    static void install(Backend backend) {
    }
}
