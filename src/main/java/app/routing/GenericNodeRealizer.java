package app.routing;

import app.graph.TileListener;

/**
 * A node realizer whose behaviour comes from a named configuration of handlers; the
 * configurations are kept by {@link #getFactory()}.
 */
public class GenericNodeRealizer extends NodeRealizer {
   /**
    * One table shared by every realizer, made once with the class.
    */
   private static final RealizerConfigurations FACTORY = new RealizerConfigurations(null);

   /**
    * None of these is assigned in this class.
    */
   static Class class$D$P$jR, class$D$P$Vg, class$D$P$M1, class$D$P$Vx, class$D$P$G6, class$D$P$DL, class$D$P$ju,
         class$D$P$lH, class$D$P$lz, class$D$P$Jj, class$D$P$x, class$D$P$D$e, class$D$P$HD, class$D$P$H0,
         class$D$P$sZ, class$D$P$Dv, class$D$P$E;

   NodeConfiguration configuration;

   public GenericNodeRealizer() {
   }

   public GenericNodeRealizer(TileListener graph) {
      super(graph);
   }

   public static RealizerConfigurations getFactory() {
      return FACTORY;
   }

   /**
    * The handler type of the name: the class of that name if there is one, else the type of the
    * same simple name in this package.
    */
   static Class class$(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         // Only the part after the last dot is kept; a name without a dot is looked up again
         // within this package.
         try {
            return Class.forName(GenericNodeRealizer.class.getPackageName() + "." + name.substring(name.lastIndexOf('.') + 1));
         } catch (ClassNotFoundException missing) {
            // A name that fails both lookups ends here, with the message of the second lookup.
            throw new NoClassDefFoundError(missing.getMessage());
         }
      }
   }
}
