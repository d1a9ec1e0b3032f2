// Stand-in of Minecraft's NbtIo: writes and reads a CompoundTag as tagged binary data.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class NbtIo {
	/**
	 * Writes only the entries and the end byte, without the root's type byte and empty name that
	 * Minecraft's NbtIo writes first.
	 */
	public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
		for (var entry : tag.values.entrySet()) {
			Object v = entry.getValue();
			int type = v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof Double ? 6 : v instanceof String ? 8 : 10;
			out.writeByte(type);
			out.writeUTF(entry.getKey());
			switch (type) {
				case 1 -> out.writeByte((Byte) v);
				case 3 -> out.writeInt((Integer) v);
				case 5 -> out.writeFloat((Float) v);
				case 6 -> out.writeDouble((Double) v);
				case 8 -> out.writeUTF((String) v);
				default -> m_128941_((CompoundTag) v, out);
			}
		}
		out.writeByte(0);
	}

	public static CompoundTag m_128928_(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		for (int type = in.readByte(); type != 0; type = in.readByte()) {
			String key = in.readUTF();
			tag.values.put(key, switch (type) {
				case 1 -> in.readByte();
				case 3 -> in.readInt();
				case 5 -> in.readFloat();
				case 6 -> in.readDouble();
				case 8 -> in.readUTF();
				default -> m_128928_(in);
			});
		}
		return tag;
	}

	public static void m_128955_(CompoundTag tag, Path file) throws IOException {
		Files.createDirectories(file.getParent());
		try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
			m_128941_(tag, out);
		}
	}

	public static CompoundTag m_128953_(Path file) throws IOException {
		if (!Files.exists(file))
			return null;
		try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
			return m_128928_(in);
		}
	}
}
