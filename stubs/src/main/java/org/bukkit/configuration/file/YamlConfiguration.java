// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A FileConfiguration parsed by SnakeYAML. Nested maps become dotted paths; keys of any type are read as text. */
public class YamlConfiguration extends FileConfiguration
{
	/** Reads file; a missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		try (InputStream in = new FileInputStream(file))
		{
			return load(in);
		}
		catch (FileNotFoundException e)
		{
			return new YamlConfiguration();
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("Cannot read " + file, e);
		}
	}

	public static YamlConfiguration load(InputStream in)
	{
		YamlConfiguration config = new YamlConfiguration();
		Object root = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		if (root instanceof Map)
		{
			config.flatten("", (Map<?, ?>) root);
		}
		return config;
	}

	private void flatten(String prefix, Map<?, ?> map)
	{
		for (Map.Entry<?, ?> entry : map.entrySet())
		{
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map)
			{
				flatten(path + ".", (Map<?, ?>) entry.getValue());
			}
			else
			{
				values.put(path, entry.getValue());
			}
		}
	}
}
