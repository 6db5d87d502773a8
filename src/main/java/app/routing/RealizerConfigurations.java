/*
 * Keeps a registry of named node configurations, each a NodeConfiguration holding one handler per
 * handler type, and applies them to GenericNodeRealizer instances. A caller fills a map from
 * createConfigurationMap with Class keys and handler values and registers it by name with
 * addConfiguration. setConfiguration later assigns it to a realizer, which configures the realizer
 * and then invalidates and repaints it. Handler classes are loaded by name through
 * GenericNodeRealizer.class$ and cached in that class's static fields, so every lookup compares
 * against the same Class objects.
 */
package app.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigurations {
   /**
    * Named "DEFAULT" but never put into configurations, so getConfiguration("DEFAULT") throws
    * unless a configuration of that name is added; this object is reached only through
    * getDefaultConfiguration.
    */
   private final NodeConfiguration defaultConfiguration = new NodeConfiguration("DEFAULT");
   /**
    * Maps a name to its NodeConfiguration; a later addConfiguration with the same name replaces
    * the earlier entry.
    */
   Map configurations = new HashMap();
   /**
    * Read-only view of the key set, created once. It tracks later additions and removals but
    * rejects changes made through itself.
    */
   Set configurationNames;

   private RealizerConfigurations() {
      // The view wraps this particular map object, so assigning a new map to configurations would
      // leave the view showing the old keys.
      this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
   }

   /**
    * Returns a fresh, empty HashMap on each call; callers fill it with handler Class objects as
    * keys and handler instances as values before passing it to addConfiguration.
    */
   public Map createConfigurationMap() {
      return new HashMap();
   }

   /**
    * The map is read only once, here, so later changes to it do not reach the stored
    * configuration. Realizers already holding a replaced configuration keep the old object until
    * setConfiguration is called for them again.
    */
   public void addConfiguration(String name, Map map) {
      NodeConfiguration conf = createConfiguration(name, map);
      this.configurations.put(name, conf);
   }

   /**
    * Returns null when the name is unknown or the key is none of the handler classes checked
    * below. A key matches only if it is the identical Class object, so a subclass or subinterface
    * of a handler type yields null.
    */
   public Object getConfigurationFor(String config, Class key) {
      NodeConfiguration conf = (NodeConfiguration)this.configurations.get(config);

      try {
         if (conf == null) {
            return null;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // Each labelled block loads one handler class on first use, stores it in
      // GenericNodeRealizer's static cache field, and reuses the cached value on later calls from
      // here or from createConfiguration.
      Class cls;
      resolveJR: {
         try {
            if (GenericNodeRealizer.class$D$P$jR == null) {
               cls = GenericNodeRealizer.class$D$P$jR = GenericNodeRealizer.class$("D.P.jR");
               break resolveJR;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$jR;
      }

      try {
         // The first identical class returns its field even when that field is null, because the
         // stored map had no entry for it.
         if (key == cls) {
            return conf.jRHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // Each class is resolved only after the previous comparison fails, so a lookup for an early
      // handler never loads the later classes.
      resolveVg: {
         try {
            if (GenericNodeRealizer.class$D$P$Vg == null) {
               cls = GenericNodeRealizer.class$D$P$Vg = GenericNodeRealizer.class$("D.P.Vg");
               break resolveVg;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Vg;
      }

      try {
         if (key == cls) {
            return conf.vgHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveM1: {
         try {
            if (GenericNodeRealizer.class$D$P$M1 == null) {
               cls = GenericNodeRealizer.class$D$P$M1 = GenericNodeRealizer.class$("D.P.M1");
               break resolveM1;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$M1;
      }

      try {
         if (key == cls) {
            return conf.m1Handler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveVx: {
         try {
            if (GenericNodeRealizer.class$D$P$Vx == null) {
               cls = GenericNodeRealizer.class$D$P$Vx = GenericNodeRealizer.class$("D.P.Vx");
               break resolveVx;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Vx;
      }

      try {
         if (key == cls) {
            return conf.vxHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveG6: {
         try {
            if (GenericNodeRealizer.class$D$P$G6 == null) {
               cls = GenericNodeRealizer.class$D$P$G6 = GenericNodeRealizer.class$("D.P.G6");
               break resolveG6;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$G6;
      }

      try {
         if (key == cls) {
            return conf.g6Handler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveDL: {
         try {
            if (GenericNodeRealizer.class$D$P$DL == null) {
               cls = GenericNodeRealizer.class$D$P$DL = GenericNodeRealizer.class$("D.P.DL");
               break resolveDL;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$DL;
      }

      try {
         if (key == cls) {
            return conf.dlHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveJu: {
         try {
            if (GenericNodeRealizer.class$D$P$ju == null) {
               cls = GenericNodeRealizer.class$D$P$ju = GenericNodeRealizer.class$("D.P.ju");
               break resolveJu;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$ju;
      }

      try {
         if (key == cls) {
            return conf.juHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveLH: {
         try {
            if (GenericNodeRealizer.class$D$P$lH == null) {
               cls = GenericNodeRealizer.class$D$P$lH = GenericNodeRealizer.class$("D.P.lH");
               break resolveLH;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$lH;
      }

      try {
         if (key == cls) {
            return conf.lHHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveLz: {
         try {
            if (GenericNodeRealizer.class$D$P$lz == null) {
               cls = GenericNodeRealizer.class$D$P$lz = GenericNodeRealizer.class$("D.P.lz");
               break resolveLz;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$lz;
      }

      try {
         if (key == cls) {
            return conf.lzHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveJj: {
         try {
            if (GenericNodeRealizer.class$D$P$Jj == null) {
               cls = GenericNodeRealizer.class$D$P$Jj = GenericNodeRealizer.class$("D.P.Jj");
               break resolveJj;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Jj;
      }

      try {
         if (key == cls) {
            return conf.jjHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveX: {
         try {
            if (GenericNodeRealizer.class$D$P$x == null) {
               cls = GenericNodeRealizer.class$D$P$x = GenericNodeRealizer.class$("D.P.x");
               break resolveX;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$x;
      }

      try {
         if (key == cls) {
            return conf.xHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveDE: {
         try {
            if (GenericNodeRealizer.class$D$P$D$e == null) {
               cls = GenericNodeRealizer.class$D$P$D$e = GenericNodeRealizer.class$("D.P.D.e");
               break resolveDE;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$D$e;
      }

      try {
         if (key == cls) {
            return conf.dEHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveHD: {
         try {
            if (GenericNodeRealizer.class$D$P$HD == null) {
               cls = GenericNodeRealizer.class$D$P$HD = GenericNodeRealizer.class$("D.P.HD");
               break resolveHD;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$HD;
      }

      try {
         if (key == cls) {
            return conf.hdHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveH0: {
         try {
            if (GenericNodeRealizer.class$D$P$H0 == null) {
               cls = GenericNodeRealizer.class$D$P$H0 = GenericNodeRealizer.class$("D.P.H0");
               break resolveH0;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$H0;
      }

      try {
         if (key == cls) {
            return conf.h0Handler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveSZ: {
         try {
            if (GenericNodeRealizer.class$D$P$sZ == null) {
               cls = GenericNodeRealizer.class$D$P$sZ = GenericNodeRealizer.class$("D.P.sZ");
               break resolveSZ;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$sZ;
      }

      try {
         if (key == cls) {
            return conf.sZHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveDv: {
         try {
            if (GenericNodeRealizer.class$D$P$Dv == null) {
               cls = GenericNodeRealizer.class$D$P$Dv = GenericNodeRealizer.class$("D.P.Dv");
               break resolveDv;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Dv;
      }

      try {
         if (key == cls) {
            return conf.dvHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      resolveE: {
         try {
            if (GenericNodeRealizer.class$D$P$E == null) {
               cls = GenericNodeRealizer.class$D$P$E = GenericNodeRealizer.class$("D.P.E");
               break resolveE;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$E;
      }

      try {
         if (key == cls) {
            return conf.eHandler;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // Reached only when the key matched none of the classes above.
      return null;
   }

   /**
    * Gives package code the configuration that is not registered under any name.
    */
   NodeConfiguration getDefaultConfiguration() {
      return this.defaultConfiguration;
   }

   /**
    * Unlike getConfigurationFor, an unknown name is an error here: an IllegalArgumentException
    * carrying the name in quotes.
    */
   NodeConfiguration getConfiguration(String config) {
      NodeConfiguration conf = (NodeConfiguration)this.configurations.get(config);

      try {
         if (conf == null) {
            StringBuffer message = (new StringBuffer()).append("Given configuration for GenericNodeRealizer does not exist: \"");
            throw new IllegalArgumentException(message.append(config).append("\"").toString());
         } else {
            return conf;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   /**
    * Compares by identity, so assigning the configuration the realizer already holds does nothing.
    * Re-registering the same name with addConfiguration creates a new object, so the next call
    * reapplies it. An unknown name throws before nr is touched.
    */
   public void setConfiguration(GenericNodeRealizer nr, String config) {
      NodeConfiguration conf = this.getConfiguration(config);

      try {
         if (nr.configuration != conf) {
            // The field is set before applyConfiguration runs because that method reads the
            // handler from nr.configuration.
            nr.configuration = conf;
            applyConfiguration(nr);
         }

      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   /**
    * Returns the same read-only view on every call; it reflects the current registry, so a caller
    * that needs a fixed snapshot has to copy it.
    */
   public Set getConfigurationNames() {
      return this.configurationNames;
   }

   /**
    * Removing a name affects only later lookups; realizers that already hold the configuration
    * keep it, and getConfigurationNames no longer lists the name.
    */
   public void removeConfiguration(String config) {
      this.configurations.remove(config);
   }

   /**
    * Example: with an H0 handler h in nr's configuration, h.configure(nr) runs first, then nr is
    * invalidated and repainted; without an H0 handler only invalidate and repaint run.
    * nr.configuration must be non-null.
    */
   static void applyConfiguration(GenericNodeRealizer nr) {
      H0 handler = nr.configuration.h0Handler;

      try {
         if (handler != null) {
            handler.configure(nr);
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // These run even when there is no handler, so the realizer is redrawn after every
      // configuration change.
      nr.invalidate();
      nr.repaint();
   }

   /**
    * Gives nr a configuration built straight from map without registering it, so the name does not
    * appear in getConfigurationNames and cannot be found by getConfigurationFor or
    * setConfiguration.
    */
   static void installConfiguration(GenericNodeRealizer nr, String config, Map map) {
      nr.configuration = createConfiguration(config, map);
      applyConfiguration(nr);
   }

   /**
    * Copies each handler out of map into its NodeConfiguration field, and absent keys leave the
    * field null. A value that is not of the field's type makes the cast fail with
    * ClassCastException.
    */
   private static NodeConfiguration createConfiguration(String name, Map map) {
      NodeConfiguration conf = new NodeConfiguration(name);
      Class cls;
      resolveJR: {
         try {
            if (GenericNodeRealizer.class$D$P$jR == null) {
               cls = GenericNodeRealizer.class$D$P$jR = GenericNodeRealizer.class$("D.P.jR");
               break resolveJR;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$jR;
      }

      resolveVg: {
         try {
            // Each block first stores the handler for the class resolved by the previous block and
            // then resolves the next class; the last handler is stored after the final block.
            conf.jRHandler = (jR)map.get(cls);
            if (GenericNodeRealizer.class$D$P$Vg == null) {
               cls = GenericNodeRealizer.class$D$P$Vg = GenericNodeRealizer.class$("D.P.Vg");
               break resolveVg;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Vg;
      }

      resolveM1: {
         try {
            conf.vgHandler = (Vg)map.get(cls);
            if (GenericNodeRealizer.class$D$P$M1 == null) {
               cls = GenericNodeRealizer.class$D$P$M1 = GenericNodeRealizer.class$("D.P.M1");
               break resolveM1;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$M1;
      }

      resolveVx: {
         try {
            conf.m1Handler = (M1)map.get(cls);
            if (GenericNodeRealizer.class$D$P$Vx == null) {
               cls = GenericNodeRealizer.class$D$P$Vx = GenericNodeRealizer.class$("D.P.Vx");
               break resolveVx;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Vx;
      }

      resolveG6: {
         try {
            conf.vxHandler = (Vx)map.get(cls);
            if (GenericNodeRealizer.class$D$P$G6 == null) {
               cls = GenericNodeRealizer.class$D$P$G6 = GenericNodeRealizer.class$("D.P.G6");
               break resolveG6;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$G6;
      }

      resolveDL: {
         try {
            conf.g6Handler = (G6)map.get(cls);
            if (GenericNodeRealizer.class$D$P$DL == null) {
               cls = GenericNodeRealizer.class$D$P$DL = GenericNodeRealizer.class$("D.P.DL");
               break resolveDL;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$DL;
      }

      resolveJu: {
         try {
            conf.dlHandler = (DL)map.get(cls);
            if (GenericNodeRealizer.class$D$P$ju == null) {
               cls = GenericNodeRealizer.class$D$P$ju = GenericNodeRealizer.class$("D.P.ju");
               break resolveJu;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$ju;
      }

      resolveLH: {
         try {
            conf.juHandler = (ju)map.get(cls);
            if (GenericNodeRealizer.class$D$P$lH == null) {
               cls = GenericNodeRealizer.class$D$P$lH = GenericNodeRealizer.class$("D.P.lH");
               break resolveLH;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$lH;
      }

      resolveLz: {
         try {
            conf.lHHandler = (lH)map.get(cls);
            if (GenericNodeRealizer.class$D$P$lz == null) {
               cls = GenericNodeRealizer.class$D$P$lz = GenericNodeRealizer.class$("D.P.lz");
               break resolveLz;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$lz;
      }

      resolveJj: {
         try {
            conf.lzHandler = (lz)map.get(cls);
            if (GenericNodeRealizer.class$D$P$Jj == null) {
               cls = GenericNodeRealizer.class$D$P$Jj = GenericNodeRealizer.class$("D.P.Jj");
               break resolveJj;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Jj;
      }

      resolveX: {
         try {
            conf.jjHandler = (Jj)map.get(cls);
            if (GenericNodeRealizer.class$D$P$x == null) {
               cls = GenericNodeRealizer.class$D$P$x = GenericNodeRealizer.class$("D.P.x");
               break resolveX;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$x;
      }

      resolveDE: {
         try {
            conf.xHandler = (x)map.get(cls);
            if (GenericNodeRealizer.class$D$P$D$e == null) {
               cls = GenericNodeRealizer.class$D$P$D$e = GenericNodeRealizer.class$("D.P.D.e");
               break resolveDE;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$D$e;
      }

      resolveHD: {
         try {
            conf.dEHandler = (D.P.D.e)map.get(cls);
            if (GenericNodeRealizer.class$D$P$HD == null) {
               cls = GenericNodeRealizer.class$D$P$HD = GenericNodeRealizer.class$("D.P.HD");
               break resolveHD;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$HD;
      }

      resolveH0: {
         try {
            conf.hdHandler = (HD)map.get(cls);
            if (GenericNodeRealizer.class$D$P$H0 == null) {
               cls = GenericNodeRealizer.class$D$P$H0 = GenericNodeRealizer.class$("D.P.H0");
               break resolveH0;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$H0;
      }

      resolveSZ: {
         try {
            conf.h0Handler = (H0)map.get(cls);
            if (GenericNodeRealizer.class$D$P$sZ == null) {
               cls = GenericNodeRealizer.class$D$P$sZ = GenericNodeRealizer.class$("D.P.sZ");
               break resolveSZ;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$sZ;
      }

      resolveDv: {
         try {
            conf.sZHandler = (sZ)map.get(cls);
            if (GenericNodeRealizer.class$D$P$Dv == null) {
               cls = GenericNodeRealizer.class$D$P$Dv = GenericNodeRealizer.class$("D.P.Dv");
               break resolveDv;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$Dv;
      }

      resolveE: {
         try {
            conf.dvHandler = (Dv)map.get(cls);
            if (GenericNodeRealizer.class$D$P$E == null) {
               cls = GenericNodeRealizer.class$D$P$E = GenericNodeRealizer.class$("D.P.E");
               break resolveE;
            }
         } catch (IllegalArgumentException e) {
            throw e;
         }

         cls = GenericNodeRealizer.class$D$P$E;
      }

      // Example: a map holding only the class loaded for "D.P.H0" yields a configuration whose
      // h0Handler is set and whose other handler fields are null; applyConfiguration then calls
      // that handler.
      conf.eHandler = (E)map.get(cls);
      return conf;
   }

   /**
    * The access argument is ignored; this constructor just runs the private one.
    */
   RealizerConfigurations(ConfigurationsAccess access) {
      this();
   }
}
