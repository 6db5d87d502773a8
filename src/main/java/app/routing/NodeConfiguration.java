package app.routing;

/**
 * A named set of handlers for {@link GenericNodeRealizer}, one per handler type; a type without a
 * handler holds null.
 */
final class NodeConfiguration {
   /**
    * The name is fixed. Every handler starts null and is set after construction.
    */
   final String name;
   jR jRHandler;
   Vg vgHandler;
   M1 m1Handler;
   Vx vxHandler;
   G6 g6Handler;
   DL dlHandler;
   ju juHandler;
   lH lHHandler;
   lz lzHandler;
   Jj jjHandler;
   x xHandler;
   D.P.D.e dEHandler;
   HD hdHandler;
   H0 h0Handler;
   sZ sZHandler;
   Dv dvHandler;
   E eHandler;

   NodeConfiguration(String name) {
      this.name = name;
   }
}
